/*
 * Feeds ViewPager2 from a caller-supplied list of Fragment instances and returns the list's
 * instance for each position.
 */
package com.rendador.yjc.tools;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的 Fragment 适配器
 */
public class ViewPager2Adapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the caller's own instance, not a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero pages, so createFragment is never asked for one.
        return fragments == null ? 0 : fragments.size();
    }
}
