/*
 * Builds one TextView per TabMenu and keeps both lists aligned by index. A click runs onTabClick,
 * which changes the TabMenu objects themselves (selected, order), redraws through updateTab and
 * then reports to the listener. Because the caller's TabMenu objects are changed in place, the
 * caller can read the current sort from them. Jump tabs never change the selection.
 */
package com.lornelio.xbase.sort;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.xbase.sort.model.TabMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide sort tabs (see TabMenu). The selected sort tab is drawn in the accent
 * colour; a double order tab shows its direction with an arrow after the title.
 */
public class SortScreenMenu extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#F23030");

    /**
     * tabs.get(i) and views.get(i) always describe the same tab.
     */
    private final List<TabMenu> tabs = new ArrayList<>();
    private final List<TextView> views = new ArrayList<>();
    private MenuOnClickListener menuOnClickListener;

    public SortScreenMenu(Context context) {
        this(context, null);
    }

    public SortScreenMenu(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortScreenMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setMenuOnClickListener(MenuOnClickListener listener) {
        this.menuOnClickListener = listener;
    }

    /** Replaces the tabs with these, in this order (the index the listener gets). */
    public void setTabMenuViewButtom(List<TabMenu> list) {
        removeAllViews();
        tabs.clear();
        views.clear();
        // The old tabs are cleared first, so a null list leaves an empty row.
        if (list == null) return;
        tabs.addAll(list);
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setSingleLine(true);
            tv.setOnClickListener(v -> onTabClick(index));
            // Zero width with weight 1 gives every tab an equal share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            views.add(tv);
            // Must follow views.add, since updateTab looks the view up by index.
            updateTab(i);
        }
    }

    private void onTabClick(int index) {
        TabMenu tab = tabs.get(index);
        TextView tv = views.get(index);
        if (menuOnClickListener != null) menuOnClickListener.onclick(tv, index);
        int type;
        if (tab.tabType == TabMenu.TYPE_JUMP) {
            type = tab.jumpType;
        } else {
            // A double tab flips its order only when it was already selected; the first click
            // selects it keeping its order, e.g. an unselected ORDER_UP tab reports ORDER_UP, the
            // next click ORDER_DOWN.
            if (tab.tabType == TabMenu.TYPE_DOUBLE && tab.selected) {
                tab.order = tab.order == TabMenu.ORDER_UP ? TabMenu.ORDER_DOWN : TabMenu.ORDER_UP;
            }
            for (int i = 0; i < tabs.size(); i++) {
                TabMenu other = tabs.get(i);
                // Every other sort tab is unselected and all tabs are redrawn; a jump tab keeps
                // whatever selected flag it has.
                if (other.tabType != TabMenu.TYPE_JUMP) other.selected = i == index;
                updateTab(i);
            }
            // Single sort tabs also report their order field here.
            type = tab.order;
        }
        if (menuOnClickListener != null) menuOnClickListener.onMenuOnclick(tv, index, type);
    }

    private void updateTab(int index) {
        TabMenu tab = tabs.get(index);
        TextView tv = views.get(index);
        String text = tab.title;
        if (tab.tabType == TabMenu.TYPE_DOUBLE) {
            // A selected double tab shows its direction; an unselected one shows a two-way arrow.
            text += tab.selected ? (tab.order == TabMenu.ORDER_UP ? " ↑" : " ↓") : " ↕";
        }
        tv.setText(text);
        tv.setTextColor(tab.selected ? COLOR_SELECTED : COLOR_NORMAL);
        // A jump tab with no positive iconRes gets no drawable from this code.
        if (tab.tabType == TabMenu.TYPE_JUMP && tab.iconRes > 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, tab.iconRes, 0);
        }
    }
}
