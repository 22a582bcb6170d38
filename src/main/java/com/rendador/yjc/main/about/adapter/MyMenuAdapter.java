/*
 * Binds MenuItem objects to item_about_menu rows through BaseQuickAdapter, filling in the icon and
 * the name. Clicks are not handled here.
 */
package com.rendador.yjc.main.about.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.MenuItem;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public MyMenuAdapter(@Nullable List<MenuItem> data) {
        super(R.layout.item_about_menu, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
        // item.icon is passed directly as a drawable resource id, so it must be a valid one.
        helper.setImageResource(R.id.iv_icon, item.icon);
        helper.setText(R.id.tv_name, item.menuName);

    }
}
