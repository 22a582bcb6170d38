/*
 * Renders one row per LoansBean and maps billstate to a status label, a text colour and the
 * visibility of two action views. State 2 and state 1 hide both actions. Any other state shows the
 * row as unpaid and keeps re_loan_zf visible, but shows re_loan_ok only when jiesje is above zero.
 */
package com.rendador.yjc.module.erp.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class LoanAdapter extends BaseQuickAdapter<LoansBean, BaseViewHolder> {

    public LoanAdapter(@Nullable List<LoansBean> data) {
        super(R.layout.re_item_loan, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder vh, LoansBean bean) {
        vh.setText(R.id.re_loan_number, bean.billcode);
        vh.setText(R.id.re_loan_time, bean.createTime);
        vh.setText(R.id.re_loan_price, BankTools.showRmbMoney(bean.jiesje));
        // All three child views are registered on every row; the switch below only changes which
        // of them can be seen and tapped.
        vh.addOnClickListener(R.id.re_loan_ok, R.id.re_loan_layout, R.id.re_loan_zf);
        // Rows are recycled, so every branch sets the label, the colour and both visibilities; a
        // branch that skipped one would keep the previous row's state on screen.
        switch (bean.billstate) {
            case 2:
                vh.setText(R.id.re_loan_otype, "取消");
                vh.setTextColor(R.id.re_loan_otype, Color.parseColor("#666666"));
                vh.setGone(R.id.re_loan_ok, false);
                vh.setGone(R.id.re_loan_zf, false);
                break;
            case 1:
                vh.setText(R.id.re_loan_otype, "已付款");
                vh.setTextColor(R.id.re_loan_otype, Color.parseColor("#E87A19"));
                vh.setGone(R.id.re_loan_ok, false);
                vh.setGone(R.id.re_loan_zf, false);
                break;
            default:
                vh.setText(R.id.re_loan_otype, "待付款");
                vh.setTextColor(R.id.re_loan_otype, Color.parseColor("#F83520"));
                // Example: jiesje 0.0 or -3.0 hides re_loan_ok and 12.5 shows it; re_loan_zf is
                // shown in each of these cases.
                if (bean.jiesje > 0) {
                    vh.setGone(R.id.re_loan_ok, true);
                } else {
                    vh.setGone(R.id.re_loan_ok, false);
                }
                vh.setGone(R.id.re_loan_zf, true);
                break;
        }
    }
}
