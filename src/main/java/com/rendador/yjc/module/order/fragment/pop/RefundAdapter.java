/*
 * Binds each refund line item to a row showing labelled name, manufacturer and specification, plus
 * quantity, unit price and subtotal; the first row passes true to setGone for the top view and the
 * others pass false.
 */
package com.rendador.yjc.module.order.fragment.pop;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class RefundAdapter extends BaseQuickAdapter<RefundBean, BaseViewHolder> {

    public RefundAdapter(@Nullable List<RefundBean> data) {
        super(R.layout.re_pop_refund, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RefundBean item) {
        holder.setGone(R.id.re_top, holder.getLayoutPosition() == 0);
        holder.setText(R.id.pop_ref_pm, "品名: " + item.name);
        holder.setText(R.id.pop_ref_cj, "厂家: " + item.manufacturer_name);
        holder.setText(R.id.pop_ref_gg, "规格: " + item.specification);
        // different_quality is an int, so it is concatenated with "" to turn it into text.
        holder.setText(R.id.pop_ref_num, item.different_quality + "");
        holder.setText(R.id.pop_ref_dj, item.erp_price);
        holder.setText(R.id.pop_ref_xj, item.subtotal);
    }
}
