/*
 * Binds each MenuItem to a row inflated from re_min_but_item. For every position shown, the quick
 * adapter calls convert, which sets the row's image from the item's icon resource id and its text
 * from menuName.
 */
package com.rendador.yjc.main.yjc_min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.MenuItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MinButAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MinButAdapter( @Nullable List<MenuItem> data) {
        super(R.layout.re_min_but_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.re_min_but_img,item.icon);
        helper.setText(R.id.re_min_but_text,item.menuName);
    }
}
