/*
 * Shows a vertical goods list inside the franchise page. iniView creates the adapter with an empty
 * list and sends child-view clicks to GoodsClass.goodsCheck. setData replaces the content, while
 * addData appends to it.
 */
package com.rendador.yjc.module.Join.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.guess_list.GuessAdapter;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods list of the franchise page; its buttons act as on every goods list.
 */
public class JoinButView extends BaseXViewGroup {

    private RecyclerView join_but_re;
    private GuessAdapter adapter;

    public JoinButView(@NonNull Context context) {
        super(context);
    }

    public JoinButView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JoinButView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_join_but;
    }

    @Override
    public void iniView() {
        super.iniView();
        join_but_re = findViewById(R.id.join_but_re);
        // Starts empty, so setData and addData work before any data arrives.
        adapter = new GuessAdapter(new ArrayList<Goods>());
        join_but_re.setLayoutManager(new LinearLayoutManager(getContext()));
        join_but_re.setAdapter(adapter);
        join_but_re.setNestedScrollingEnabled(false);
        // Each child click passes the adapter, the clicked view and its position to goodsCheck.
        adapter.setOnItemChildClickListener((a, view, position) -> GoodsClass.goodsCheck(getContext(), adapter, view, position));
    }

    public void setData(List<Goods> list) {
        // A null list clears the content instead of being passed on.
        adapter.setNewData(list == null ? new ArrayList<Goods>() : list);
    }

    public void addData(List<Goods> list) {
        // A null list is ignored and the current content is kept.
        if (list != null) adapter.addData(list);
    }
}
