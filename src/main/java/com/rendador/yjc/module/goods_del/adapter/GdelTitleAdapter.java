/*
 * Renders a row of tab titles and draws the item flagged isClick as selected.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GdelTitleBean;

import java.util.List;

public class GdelTitleAdapter extends BaseQuickAdapter<GdelTitleBean, BaseViewHolder> {
    public GdelTitleAdapter(@Nullable List<GdelTitleBean> data) {
        super(R.layout.re_gdel_title_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GdelTitleBean item) {
        TextView re_gdt_name=holder.getView(R.id.re_gdt_name);
        re_gdt_name.setText(item.name);
        // Selected rows get color C2, 16sp text and a visible indicator image. Other rows get C4,
        // 14sp text and an invisible image, which keeps its space so rows do not shift when the
        // selection changes. Both branches set all three properties, so a recycled row never keeps
        // the other state.
        if (item.isClick){
            re_gdt_name.setTextColor(mContext.getColor(R.color.C2));
            re_gdt_name.setTextSize(16);
            holder.setVisible(R.id.re_gdt_img,true);
        }else {
            re_gdt_name.setTextColor(mContext.getColor(R.color.C4));
            re_gdt_name.setTextSize(14);
            holder.setVisible(R.id.re_gdt_img,false);
        }
    }
}
