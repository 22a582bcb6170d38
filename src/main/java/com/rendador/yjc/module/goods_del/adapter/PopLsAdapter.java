/*
 * Shows a popup list that mixes section title rows with goods rows. The base adapter picks the
 * layout registered for each item's type. convert then binds either the title text or the goods
 * image, name, specification and manufacturer.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;

import java.util.List;

public class PopLsAdapter extends BaseMultiItemQuickAdapter<GdelLsjl, BaseViewHolder> {
    public PopLsAdapter(List<GdelLsjl> data) {
        super(data);
        // 1: title row, 2: goods row
        addItemType(GdelLsjl.TITLE, R.layout.pop_gdel_ls_title);
        addItemType(GdelLsjl.ITEM, R.layout.pop_gdel_ls_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GdelLsjl item) {
        // The switch uses the holder's view type, which the base adapter takes from the item's own
        // type; a type that matches neither case binds nothing.
        switch (holder.getItemViewType()) {
            case GdelLsjl.TITLE:
                holder.setText(R.id.re_ls_title, item.title);
                break;
            case GdelLsjl.ITEM:
                // Goods rows read from dataItem, so it must be set on every ITEM entry.
                Goods goods = item.dataItem;
                ImgDown.load((ImageView) holder.getView(R.id.re_ls_img), goods.getImg(),
                        R.drawable.icon_default_goods, R.drawable.icon_default_goods);
                holder.setText(R.id.re_ls_name, goods.getName());
                holder.setText(R.id.re_ls_gg, goods.getSpecification());
                holder.setText(R.id.re_ls_cj, goods.getManufacturerName());
                break;
        }
    }
}
