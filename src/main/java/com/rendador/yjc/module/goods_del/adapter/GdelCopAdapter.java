/*
 * Shows each coupon's text_string as a single line in a simple list row.
 */
package com.rendador.yjc.module.goods_del.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;

import java.util.List;

public class GdelCopAdapter extends BaseQuickAdapter<GdelConpen, BaseViewHolder> {
    public GdelCopAdapter(@Nullable List<GdelConpen> data) {
        super(R.layout.re_gdel_cop_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GdelConpen item) {
        // Only text_string is bound here; this row ignores the coupon's other fields.
        holder.setText(R.id.re_gcop_txt,item.text_string);
    }
}
