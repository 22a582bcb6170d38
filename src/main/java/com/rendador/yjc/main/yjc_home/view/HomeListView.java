/*
 * Shows a vertical list of goods in a RecyclerView placed inside a larger page. iniCreate creates
 * the list and adapter, and iniView attaches them. Callers then either replace the contents with
 * setList or append a page of goods with addList. getAdapter and getRe expose the adapter and the
 * RecyclerView so the host can work with them directly.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.yjc_home.adapter.HomeButAdapter;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeListView extends BaseXViewGroup {

    private List<Goods> goodsList;
    private RecyclerView hbut_re;
    private HomeButAdapter adapter;

    public HomeListView(@NonNull Context context) {
        super(context);
    }

    public HomeListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_but;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        goodsList = new ArrayList<>();
        adapter = new HomeButAdapter(goodsList);

    }

    @Override
    public void iniView() {
        super.iniView();

        hbut_re = findViewById(R.id.hbut_re);
        hbut_re.setAdapter(adapter);
        // LinearLayoutManager is vertical by default, so goods stack one per row.
        hbut_re.setLayoutManager(new LinearLayoutManager(getContext()));
        hbut_re.setNestedScrollingEnabled(false);
        // Keeps up to 200 off-screen item views bound, so scrolling back to them does not rebind
        // them.
        hbut_re.setItemViewCacheSize(200);

    }

    @Override
    public void initListener() {
        super.initListener();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods = goodsList.get(position);
            }
        });

    }

    public void addList(List<Goods> goodsList) {
        // Appends to whatever list the field holds. After setList, that is the caller's own list,
        // so the caller's list grows too.
        this.goodsList.addAll(goodsList);

        // notifyDataSetChanged redraws every item, not only the newly added ones.
        adapter.notifyDataSetChanged();
    }

    public void setList(List<Goods> goodsList) {
        // The field takes the caller's list itself, so later addList calls and item lookups use
        // that same list.
        this.goodsList = goodsList;

        adapter.setNewData(goodsList);
    }

    public HomeButAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRe() {
        return hbut_re;
    }
}
