/*
 * Builds a RecyclerView inside a DefaultLoadView from one inflated layout, with hooks for view
 * holders, column count, item view type, background and a back-to-top button. The data lives in
 * one untyped list. The inner adapter reads that list's size and passes creation and binding to
 * the abstract methods. showState chooses load, empty or data from hasData and the list size. It
 * runs from initData and after every setData, so whichever of view creation and setData comes last
 * decides the state shown.
 */
package com.lornelio.xbase.ui.old;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.R;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose data is handed in from outside with setData, unlike BaseListFragment, which asks
 * for pages itself: no pull to refresh, no load more. It shows the load state until the first
 * setData, then the data, or the empty state for an empty list. setData may come before the view
 * exists; the data is shown when it is created.
 */
public abstract class DataListFragment extends Fragment {

    /**
     * Final and changed only in place, so getAllData returns the same live list the adapter
     * counts.
     */
    private final List datas = new ArrayList();
    /** false until the first setData. */
    private boolean hasData = false;

    public DefaultLoadView loadView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RvAdapter adapter;
    private ImageView list_uptop;
    /**
     * Null until the first onCreateView; it also marks that initialisation has run.
     */
    private LinearLayout rootView;

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    /**列数 小于等于1则使用LinearLayoutManager*/
    protected int getColumn() {
        return 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // As in BaseListFragment the root is kept, so a re-created view reuses it without a second
        // initialisation.
        if (rootView == null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.xbase_fragment_old_base_list, container, false);
            initView();
            initListener();
            initData();
        }
        return rootView;
    }

    protected void initView() {
        loadView = rootView.findViewById(R.id.v_load);
        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.list);
        list_uptop = rootView.findViewById(R.id.list_uptop);

        // Both pull gestures are turned off because data arrives only through setData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        loadView.setLoadBackgroundColor(getBackgroundColor());

        // getColumn is read only here, once per root view, so a later change to its result does
        // not change the layout manager.
        int column = getColumn();
        if (column <= 1) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), column);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
        }
        adapter = new RvAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**获取背景颜色*/
    protected int getBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    /**设置数据视图背景颜色*/
    protected void setDataViewBackgroundColor(int color) {
        if (recyclerView != null) recyclerView.setBackgroundColor(color);
    }

    /**初始化监听*/
    protected void initListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isReTop returns false unless overridden, so by default the button never appears.
                if (isReTop()) {
                    // The back-to-top button shows once the list is scrolled more than 800 px.
                    int scrollY = recyclerView.computeVerticalScrollOffset();
                    // Example: an offset of 801 px shows the button, and 800 hides it.
                    list_uptop.setVisibility(scrollY > 800 ? View.VISIBLE : View.GONE);
                }
            }
        });
        list_uptop.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            // The button is hidden at once instead of waiting for the next scroll event.
            list_uptop.setVisibility(View.GONE);
        });
    }

    /**是否显示回到顶部*/
    protected boolean isReTop() {
        return false;
    }

    protected void initData() {
        // Shows load if setData has not been called yet; if it has, shows data or empty at once.
        showState();
    }

    private void showState() {
        // The view may not exist yet when setData is called; the state is then chosen later by
        // initData.
        if (loadView == null) return;
        if (!hasData) {
            loadView.showLoad();
        } else if (datas.isEmpty()) {
            loadView.showEmpty();
        } else {
            loadView.showData();
        }
    }

    /** Replaces the whole list; null counts as empty. */
    public void setData(List datas) {
        // Set first, so even an empty or null list ends the load state, and the empty state is
        // shown.
        hasData = true;
        this.datas.clear();
        // The elements are copied into the own list, so later changes to the caller's list do not
        // show until the next setData.
        if (datas != null) this.datas.addAll(datas);
        if (adapter != null) adapter.notifyDataSetChanged();
        showState();
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException where the caller assigns the result,
     * and a bad position throws IndexOutOfBoundsException.
     */
    public <T> T getData(int position) {
        return (T) datas.get(position);
    }

    public <T> List<T> getAllData() {
        return (List<T>) datas;
    }

    /**
     * For edits made through getAllData; unlike setData, this does not update the load, empty or
     * data state.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    class RvAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateRvViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindRvViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from getRvItemViewType, 0 for every item by default, and reaches
            // onCreateRvViewHolder as viewType.
            return getRvItemViewType(position);
        }
    }

    /**item样式*/
    protected int getRvItemViewType(int position) {
        return 0;
    }
}
