/*
 * Shows AssetsItem values in re_min_zichan cells as a value and a name. Only the 优惠券 cell hides
 * its tv_val_dw view, and only the 红包 value gets extra money formatting before every value is
 * passed through Tools.subZeroAndDot.
 */
package com.rendador.yjc.main.yjc_min.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.about.other.AssetsItem;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MinZichanAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {

    public MinZichanAdapter(@Nullable List<AssetsItem> data) {
        super(R.layout.re_min_zichan, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, AssetsItem item) {
        helper.setGone(R.id.tv_val_dw,item.menuName.equals("优惠券"));
        String mon="";
        // For 红包 the stored value is passed through BankTools.showRmbMoney. That stored value is
        // either the one INIData.getZichan already formatted with BankTools.showMoney or the
        // "****" placeholder; every other name shows its value as stored.
        if(item.menuName.equals("红包")){
            mon=BankTools.showRmbMoney(item.value);
        }else{
            mon=item.value;
        }
        helper.setText(R.id.tv_val, Tools.subZeroAndDot(mon));
        helper.setText(R.id.tv_name,item.menuName);
    }
}
