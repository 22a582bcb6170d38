/*
 * Binds each LoansDelBean line item to a re_item_loan_del row of product details, quantity and
 * amounts; unlike the other adapters it registers no child click views.
 */
package com.rendador.yjc.module.erp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.erp.bean.LoansDelBean;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class LoanDelAdapter extends BaseQuickAdapter<LoansDelBean, BaseViewHolder> {
    public LoanDelAdapter(@Nullable List<LoansDelBean> data) {
        super(R.layout.re_item_loan_del, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder vh, LoansDelBean bean) {
        vh.setText(R.id.re_loan_del_title, bean.name);
        vh.setText(R.id.re_loan_del_gs,  bean.manufacturerName);
        vh.setText(R.id.re_loan_del_gg, "规格：" + bean.specification);
        vh.setText(R.id.re_loan_del_yqm, "商品内码：" + bean.uniqueId);
        // The same taxprice is shown twice, labelled through showRmbMoney here and bare through
        // showMoney below, so the two BankTools helpers decide the two formats.
        vh.setText(R.id.re_loan_del_hsj, "含税价：" + BankTools.showRmbMoney(bean.taxprice));
        vh.setText(R.id.re_loan_del_price, BankTools.showMoney(bean.taxprice));
        vh.setText(R.id.re_loan_del_sl, "数量: " + bean.num);
        // taxamount is concatenated as the raw string without a BankTools formatter, so it appears
        // exactly as it was received.
        vh.setText(R.id.re_loan_allprice, "小计：" + bean.taxamount);
    }
}
