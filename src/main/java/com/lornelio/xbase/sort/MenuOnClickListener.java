package com.lornelio.xbase.sort;

import android.widget.TextView;

/**
 * Clicks on a SortScreenMenu tab. onclick comes first for every click; onMenuOnclick follows with
 * the tab's new state (see TabMenu for the values of type).
 */
public interface MenuOnClickListener {

    void onclick(TextView tv_head, int index);

    void onMenuOnclick(TextView tv_head, int index, int type);
}
