/*
 * Supplies a ViewPager with fragments and titles from caller-supplied lists that share page
 * positions. Item ids come from each fragment's hashCode, and every page reports POSITION_NONE.
 * After notifyDataSetChanged, the pager therefore rebuilds its pages. A different fragment at a
 * position is treated as a new item instead of reusing the cached one.
 */
package com.rendador.yjc.main.yjc_home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private FragmentTransaction mCurTransaction;
    private FragmentManager mFragmentManager;
    private List<String> titles;

    /**
     * The lists are kept by reference, not copied, so the caller's later edits change what the
     * pager shows; titles needs at least as many entries as fragments.
     */
    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
        this.mFragmentManager = fm;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);

        if (mFragments != null && position < mFragments.size()) {
            // A hashCode-based id gives the FragmentManager a different tag when another fragment
            // takes this position.
            return mFragments.get(position).hashCode();
        } else {
            return super.getItemId(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        if (fragment == (mFragments.get(position))) {
            return fragment;
        } else {
            // a stale fragment was restored for this position; replace it
            destroyItem(container, position, fragment);
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
