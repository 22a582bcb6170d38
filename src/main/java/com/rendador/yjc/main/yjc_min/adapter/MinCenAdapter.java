/*
 * Shows MenuItem entries in cells inflated from re_min_center_item, and each convert call fills
 * one cell for one position.
 */
package com.rendador.yjc.main.yjc_min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.MenuItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 中间九宫格适配器
 */

public class MinCenAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MinCenAdapter( @Nullable List<MenuItem> data) {
        super(R.layout.re_min_center_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MenuItem item) {
        // icon is passed to setImageResource, so it must be a drawable resource id; menuName
        // becomes the cell's label text.
        helper.setImageResource(R.id.re_cen_top_img,item.icon);
        helper.setText(R.id.re_cen_top_text,item.menuName);
    }
}
