/*
 * Shows shortcuts in a five-column grid and opens the matching item when one is tapped.
 * setHomeItems keeps two lists in step: items holds the raw entries for click handling, and shorts
 * holds the name and image the adapter draws. The adapter is given shorts itself, so refilling
 * that list in place and notifying is enough. Data set before the view exists is picked up when
 * onCreateView builds the adapter.
 */
package com.rendador.yjc.main.home.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.main.home.other.adapter.GridShortAdpater;
import com.rendador.yjc.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcut grid of the old home page, five a row; a shortcut opens its target.
 */
public class ShortcutFragment extends Fragment {

    private static final int COLUMNS = 5;

    private View rootView;
    private GridShortAdpater adapter;
    /**
     * Same order as shorts, so a grid position indexes straight into this list.
     */
    private final List<HomeItem> items = new ArrayList<>();
    private final List<ShortBean> shorts = new ArrayList<>();

    public static ShortcutFragment newInstance() {
        Bundle args = new Bundle();
        ShortcutFragment fragment = new ShortcutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_shortcut, container, false);
            RecyclerView rvShortcut = rootView.findViewById(R.id.rv_shortcut);
            // Each cell is a fifth of the screen width; for example, a 1080 px wide screen gives
            // 216 px cells.
            int width = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            adapter = new GridShortAdpater(getContext(), shorts, width);
            // The click position is looked up in items, which relies on the two lists being
            // index-aligned.
            adapter.setListener(position -> SkipTools.skipAdv(getContext(), items.get(position)));
            rvShortcut.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            rvShortcut.setAdapter(adapter);
            rvShortcut.setNestedScrollingEnabled(false);
        }
        return rootView;
    }

    /**
     * The shortcuts; an empty list clears the grid. They may come before the view is made.
     */
    public void setHomeItems(List<HomeItem> list) {
        items.clear();
        shorts.clear();
        if (list != null) {
            for (HomeItem item : list) {
                items.add(item);
                ShortBean shortBean = new ShortBean();
                shortBean.setName(item.getName());
                // The image is passed as "url:" followed by the item's img value.
                shortBean.setImage("url:" + item.getImg());
                shorts.add(shortBean);
            }
        }
        // With no adapter yet the lists are only filled; onCreateView later builds the adapter
        // over them.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
