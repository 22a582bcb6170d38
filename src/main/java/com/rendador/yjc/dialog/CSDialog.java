/*
 * Shows a customer-service contact card built from one CustomerServiceBean. initWidget looks up
 * five text views and wires four buttons: two open the phone dialer with the mobile or landline
 * number, and two copy the WeChat or QQ id to the clipboard and show a toast. initData then fills
 * the text views and closes the dialog when no bean was given. initData relies on the fields that
 * initWidget assigns, so initWidget has to run first.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.AboutBean;
import com.rendador.yjc.tools.Tools;

public class CSDialog extends BaseDialog {
    private TextView tvName;
    private TextView tvMobile;
    private TextView tvPhone;
    private TextView tvWx;
    private TextView tvQq;

    private AboutBean.CustomerServiceBean customerService;

    /**
     * The bean may be null; initData handles that case by dismissing the dialog.
     */
    public CSDialog(Activity activity, AboutBean.CustomerServiceBean customerService) {
        super(activity, R.style.dialog_customer_service);
        this.customerService = customerService;
    }

    @Override
    protected void initWidget() {
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        tvPhone = findViewById(R.id.tv_phone);
        tvWx = findViewById(R.id.tv_wx);
        tvQq = findViewById(R.id.tv_qq);


        findViewById(R.id.iv_btn_close).setOnClickListener(view -> {
            dismiss();
        });

        findViewById(R.id.iv_btn_1).setOnClickListener(view -> {

            Uri uri = Uri.parse("tel:" + customerService.getMobile());
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call, so no call permission is involved.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            getContext().startActivity(it);
        });
        findViewById(R.id.iv_btn_2).setOnClickListener(view -> {
            Uri uri = Uri.parse("tel:" +customerService.getTelephone());
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            getContext().startActivity(it);
        });

        findViewById(R.id.iv_btn_3).setOnClickListener(view -> {
            Tools.copy(getContext(), customerService.getWechat());
            CmToast.showLong(getContext(), "复制成功");
        });

        findViewById(R.id.iv_btn_4).setOnClickListener(view -> {
            Tools.copy(getContext(), customerService.getQq());
            CmToast.showLong(getContext(), "复制成功");
        });

    }

    @Override
    protected void initData() {
        if (customerService != null) {
            tvName.setText(customerService.getUsername());
            tvMobile.setText(customerService.getMobile());
            // The mobile number is shown as given. The landline, WeChat and QQ fields fall back to
            // a placeholder when null or empty, since TextUtils.isEmpty treats both cases alike.
            tvPhone.setText(TextUtils.isEmpty(customerService.getTelephone()) ? "暂无" : customerService.getTelephone());
            tvWx.setText(TextUtils.isEmpty(customerService.getWechat()) ? "暂无" : customerService.getWechat());
            tvQq.setText(TextUtils.isEmpty(customerService.getQq()) ? "暂无" : customerService.getQq());
        } else {
            dismiss();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_customer_service;
    }


}
