/*
 * Renders each ladder price tier as one line of text: a minimum quantity and its unit, followed by
 * the formatted price.
 */
package com.rendador.yjc.module.goods_del.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.LadderPrice;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class GdelLadderAdapter extends BaseQuickAdapter<LadderPrice, BaseViewHolder> {
    public GdelLadderAdapter(@Nullable List<LadderPrice> data) {
        super(R.layout.re_leadder_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LadderPrice item) {
        // The parts are joined with no separators: quantity 10 with unit "box" gives "≥10box",
        // followed by whatever BankTools.showRmbMoney returns for the price.
        holder.setText(R.id.re_price_msg, "≥"+item.getQuantity() + item.getUnit() + BankTools.showRmbMoney(item.getPrice()));
    }
}
