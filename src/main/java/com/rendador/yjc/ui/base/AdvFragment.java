/*
 * Shows a sliding ad view at the top of a page and hides its whole root when there are no ads. Ads
 * given to setDatas are kept in advs, so they can arrive before or after the view exists. show
 * pushes a copy of them to the ad view once it is inflated. Sliding starts on resume and stops on
 * pause.
 */
package com.rendador.yjc.ui.base;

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
 * 页面顶部的广告轮播; 广告可在视图建立前传入, 没有广告时不占位
 */
public class AdvFragment extends Fragment {

    private View rootView;
    private BaseAdvView advView;
    private final List<HomeItem> advs = new ArrayList<>();

    public static AdvFragment newInstance() {
        Bundle args = new Bundle();
        AdvFragment fragment = new AdvFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated only once and is returned again on later calls, so advView and any
        // ads already given stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base_adv, container, false);
            advView = rootView.findViewById(R.id.adv_view);
            show();
        }
        return rootView;
    }

    public void setDatas(List<HomeItem> list) {
        advs.clear();
        if (list != null) advs.addAll(list);
        show();
    }

    private void show() {
        // Before onCreateView advView is null, so ads set early are only stored and are shown from
        // onCreateView.
        if (advView == null) return;
        rootView.setVisibility(advs.isEmpty() ? View.GONE : View.VISIBLE);
        advView.setDatas(new ArrayList<>(advs));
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
