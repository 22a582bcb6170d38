/*
 * Binds each parameter entry's title and value into a two-column row, and shows the trailing right
 * view for only one fixed title.
 */
package com.rendador.yjc.module.goods_del.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GdelDesc;

import java.util.List;

public class GdelCansuAdapter extends BaseQuickAdapter<GdelDesc, BaseViewHolder> {
    public GdelCansuAdapter(@Nullable List<GdelDesc> data) {
        super(R.layout.re_cansu_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GdelDesc item) {
        holder.setText(R.id.re_cansu_name, item.title);
        holder.setText(R.id.re_cansu_txt, item.value);
        // In this library version the flag means visible: true shows the view and false removes it
        // from layout, so only a title equal to the fixed string shows it.
        holder.setGone(R.id.re_cansu_right, item.title.equals("医疗器械注册证或备案凭证编号"));
    }

}
