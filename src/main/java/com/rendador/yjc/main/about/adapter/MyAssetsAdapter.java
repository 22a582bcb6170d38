/*
 * Binds AssetsItem objects to item_about_assets rows through BaseQuickAdapter. The constructor
 * passes the layout and the list, which may be null, and convert fills each row's value and name.
 * No click routing is set up here.
 */
package com.rendador.yjc.main.about.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.AssetsItem;

import java.util.List;

public class MyAssetsAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {


    public MyAssetsAdapter(@Nullable List<AssetsItem> data) {
        super(R.layout.item_about_assets, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, passing the item at that position.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, AssetsItem item) {
        holder.setText(R.id.tv_val, item.value);
        holder.setText(R.id.tv_name, item.menuName);
    }
}
