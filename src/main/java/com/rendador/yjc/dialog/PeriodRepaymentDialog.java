/*
 * A dialog listing coming repayments. The constructor keeps the list; initWidget finds the row
 * container and makes the OK button dismiss the dialog; initData then adds one inflated row per
 * CreditList, showing its date and its amount formatted by BankTools.showRmbMoney.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.rendador.yjc.R;
import com.rendador.yjc.module.means.fragment.bean.CreditList;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

/**
 * The coming credit-term repayments: one row per repayment date with its amount.
 */
public class PeriodRepaymentDialog extends BaseDialog {

    private LinearLayout ll_list;
    private List<CreditList> creditLists;

    public PeriodRepaymentDialog(Activity activity, List<CreditList> creditLists) {
        super(activity);
        // The list is kept by reference, so changes made to it before initData runs are shown.
        this.creditLists = creditLists;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_period_repayment;
    }

    @Override
    protected void initWidget() {
        ll_list = findViewById(R.id.ll_list);
        findViewById(R.id.tv_btn_ok).setOnClickListener(view -> dismiss());
    }

    @Override
    protected void initData() {
        // Clearing first means a repeated initData rebuilds the rows instead of adding duplicates;
        // it needs ll_list from initWidget, or it fails with a NullPointerException.
        ll_list.removeAllViews();
        // A null list leaves the dialog with no rows and only the OK button.
        if (creditLists == null) return;
        for (CreditList credit : creditLists) {
            // Inflating with ll_list as parent but without attaching keeps the row's layout
            // parameters; the row is added explicitly below.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_period_repayment, ll_list, false);
            ((TextView) row.findViewById(R.id.tv_time)).setText(credit.repaymentDate);
            ((TextView) row.findViewById(R.id.tv_price)).setText(BankTools.showRmbMoney(credit.repaymentAmount));
            ll_list.addView(row);
        }
    }
}
