package com.lornelio.xbase.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter that goes round: with more than one item the pager gets a very large number of
 * positions and position p shows item p % getSize(), so swiping never reaches an end. Start the
 * pager at getMiddle() so it can go both ways. With one item there is one position and no
 * looping; with none, no position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** The real number of items. */
    public abstract int getSize();

    /** The item shown at a pager position, or -1 when there are no items. */
    public static int getItemIndex(int position, int size) {
        if (size <= 0) return -1;
        return position % size;
    }

    /** The item shown at a pager position, or -1 when there are no items. */
    public int getItemIndex(int position) {
        return getItemIndex(position, getSize());
    }

    @Override
    public int getCount() {
        int size = getSize();
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    /** A position near the middle that shows the first item. */
    public int getMiddle() {
        int size = getSize();
        if (size <= 1) return 0;
        int middle = getCount() / 2;
        return middle - middle % size;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Pages are rebuilt on every notifyDataSetChanged, so new data shows at once. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
