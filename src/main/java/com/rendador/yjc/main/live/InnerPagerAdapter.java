package com.rendador.yjc.main.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager over a caller-owned fragment list with one title per page.
 */
public class InnerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles;

    public InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are a copy taken when the adapter was made; later pages have none.
        return position < titles.length ? titles[position] : "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
