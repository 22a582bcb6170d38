/*
 * Binds each ErpOListBean to a re_item_erp_order row, showing the date, bill code and an amount
 * formatted by BankTools.showRmbMoney, and exposes two child views for click handling.
 */
package com.rendador.yjc.module.erp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.erp.bean.ErpOListBean;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class ErpOListAdapter extends BaseQuickAdapter<ErpOListBean, BaseViewHolder> {
    public ErpOListAdapter(@Nullable List<ErpOListBean> data) {
        super(R.layout.re_item_erp_order, data);
    }

    @Override
    protected void convert(BaseViewHolder vh, ErpOListBean bean) {
        // Registers both child views so their clicks go to the adapter's item-child click listener
        // instead of the row's own click.
        vh.addOnClickListener(R.id.re_erp_mx, R.id.re_erp_fz);
        vh.setText(R.id.re_erp_time, "下单时间：" + bean.ckdates);
        vh.setText(R.id.re_erp_number, "订单编号：" + bean.rebill_code);
        vh.setText(R.id.re_erpo_price, BankTools.showRmbMoney(bean.taxamount));
    }
}
