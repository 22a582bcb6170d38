/*
 * Serves a caller-supplied list of fragments and titles to a ViewPager, holding both lists by
 * reference so later changes to them show up after notifyDataSetChanged. getItemId bases each
 * page's id on its fragment's hashCode, and instantiateItem checks the fragment the base class
 * found against the current list entry. getItemPosition returns POSITION_NONE, so every page is
 * re-instantiated on each data change. Together these let a list slot be swapped for a different
 * fragment.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZonePagerAdapter extends FragmentPagerAdapter {

    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> titles;
    private FragmentTransaction mCurTransaction = null;

    public ZonePagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, List<String> titles) {
        super(fm);
        this.mFragments = mFragments;
        this.titles = titles;
        mFragmentManager = fm;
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
    public Fragment getItem(int i) {
        return mFragments.get(i);

    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        // A null list or a position past the list end falls back to the base id, which is the
        // position itself.
        if (mFragments == null || position >= mFragments.size())
            return super.getItemId(position);
        return mFragments.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment == mFragments.get(position)) {
            return fragment;
        } else {
            // Cached fragment is stale: drop it and create the current one
            destroyItem(container, position, fragment);
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
