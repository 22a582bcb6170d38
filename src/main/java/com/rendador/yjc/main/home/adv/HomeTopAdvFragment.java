/*
 * Hosts a sliding advert banner whose data may arrive before or after the view exists. Adverts are
 * kept in advs; onCreateView hands them to the banner the first time the view is inflated, and
 * setAdvDatas refreshes the banner only once it exists. onResume and onPause start and stop the
 * sliding, and do nothing while no view has been made.
 */
package com.rendador.yjc.main.home.adv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseAdvView;
import com.rendador.yjc.bean.common.HomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The top banner of the old home page, sliding while the page shows. The adverts may come
 * before the view is made.
 */
public class HomeTopAdvFragment extends Fragment {

    private View rootView;
    private BaseAdvView advView;
    /**
     * Holds the latest adverts, so a list set before onCreateView is not lost.
     */
    private final List<HomeItem> advs = new ArrayList<>();

    public static HomeTopAdvFragment newInstance() {
        Bundle args = new Bundle();
        HomeTopAdvFragment fragment = new HomeTopAdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so the banner and its data
        // survive view re-creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_top_adv, container, false);
            advView = rootView.findViewById(R.id.adv_view);
            advView.setDatas(advs);
        }
        return rootView;
    }

    public void setAdvDatas(List<HomeItem> list) {
        // A null list empties the adverts.
        advs.clear();
        if (list != null) advs.addAll(list);
        // Without a view the list is only stored; onCreateView applies it later.
        if (advView != null) advView.setDatas(new ArrayList<>(advs));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (advView != null) advView.startSlide();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (advView != null) advView.stopSlide();
    }
}
