/*
 * Binds each PepBean into a pep_list_item row by writing its five display fields into text views.
 */
package com.rendador.yjc.module.red_pack;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class PepListAdapter extends BaseQuickAdapter<PepBean, BaseViewHolder> {
    public PepListAdapter(@Nullable List<PepBean> data) {
        super(R.layout.pep_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PepBean item) {
        // Both amounts go through BankTools.showRmbMoney for display. The order number, time and
        // transaction number below are shown as received.
        helper.setText(R.id.pep_price, BankTools.showRmbMoney(item.money));
        helper.setText(R.id.pep_order_price,BankTools.showRmbMoney(item.total_amount));
        helper.setText(R.id.pep_order_num,item.order_number);
        helper.setText(R.id.pep_order_time,item.send_time);
        helper.setText(R.id.pep_order_jyh,item.transaction_number);
    }
}
