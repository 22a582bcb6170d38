package com.rendador.yjc.main.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeUnit;

import java.util.HashMap;

/**
 * The activity blocks of the old home page, one under the other: coupons, daily specials,
 * seasonal best sellers, Chinese medicine, family health and new arrivals. Each gets its topic
 * of the home data.
 */
public class ActivitFragment extends Fragment {

    private View rootView;
    private CouponListFragment couponListFragment;
    private DayDayFragment dayDayFragment;
    private HeatGoodFragment heatGoodFragment;
    private ChineGoodFragment chineGoodFragment;
    private FamilyGoodFragment familyGoodFragment;
    private NewGoodFragment newGoodFragment;

    public static ActivitFragment newInstance() {
        Bundle args = new Bundle();
        ActivitFragment fragment = new ActivitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, so setData can reach them before the view exists.
        couponListFragment = CouponListFragment.newInstance();
        dayDayFragment = DayDayFragment.newInstance();
        heatGoodFragment = HeatGoodFragment.newInstance();
        chineGoodFragment = ChineGoodFragment.newInstance();
        familyGoodFragment = FamilyGoodFragment.newInstance();
        newGoodFragment = NewGoodFragment.newInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activit, container, false);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_coupon, couponListFragment)
                    .replace(R.id.fragment_dayday, dayDayFragment)
                    .replace(R.id.fragment_heat, heatGoodFragment)
                    .replace(R.id.fragment_chine, chineGoodFragment)
                    .replace(R.id.fragment_family, familyGoodFragment)
                    .replace(R.id.fragment_new, newGoodFragment)
                    .commit();
        }
        return rootView;
    }

    /**
     * The home data by position; a block whose topic is missing is emptied.
     */
    public void setData(HashMap<String, HomeUnit> herf) {
        if (couponListFragment == null) return;
        couponListFragment.setData(herf.get("coupon"));
        dayDayFragment.setData(herf.get("dailySpecial"));
        heatGoodFragment.setData(herf.get("hotSeason"));
        chineGoodFragment.setData(herf.get("chineseMedicine"));
        familyGoodFragment.setData(herf.get("familyHealth"));
        newGoodFragment.setData(herf.get("newArrivals"));
    }
}
