/*
 * Shows the user's coupons on three tabs: usable, used and expired. Each tab is a
 * CouponItemFragment built with status 0, 1 or 2. The pager's adapter holds the pages and their
 * titles, and the TabLayout is linked to that pager.
 */
package com.rendador.yjc.module.means.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.InnerPagerAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

import java.util.ArrayList;

/**
 * My coupons: three tabs, usable, used and expired, each a CouponItemFragment of that status
 * (0, 1, 2).
 */
public class CouponFragment extends BaseXFragment {

    private TabLayout coupon_tab;
    private ViewPager coupon_pager;

    public static CouponFragment newInstance() {
        Bundle args = new Bundle();
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_means_coupon;
    }

    @Override
    protected void initView() {
        super.initView();
        coupon_tab = findViewById(R.id.coupon_tab);
        coupon_pager = findViewById(R.id.coupon_pager);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // The order of the statuses must match the titles array: 0 is usable, 1 is used and 2 is
        // expired.
        fragments.add(CouponItemFragment.newInstance(0));
        fragments.add(CouponItemFragment.newInstance(1));
        fragments.add(CouponItemFragment.newInstance(2));
        String[] titles = {"可使用", "已使用", "已过期"};
        // The pages live inside this fragment, so they use its child manager.
        coupon_pager.setAdapter(new InnerPagerAdapter(getChildFragmentManager(), fragments, titles));
        // The limit is 3, so every page stays in memory and switching tabs does not recreate them
        // or fetch their data again.
        coupon_pager.setOffscreenPageLimit(fragments.size());
        // The tabs are built from the pager's adapter, which was given the titles array.
        coupon_tab.setupWithViewPager(coupon_pager);
    }
}
