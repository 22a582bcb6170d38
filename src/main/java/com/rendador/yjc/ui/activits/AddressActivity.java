/*
 * Screen that loads the account's shipping address once and shows it. initView binds the views,
 * and initData shows the loading view and submits the user request. The callback hides loading,
 * then either fills the address through setAddress or shows a toast with the server message or a
 * network error.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.PlaceAddress;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 收货地址: 显示账号登记的收货人、电话、地址 (与下单页相同的接口)
 */
public class AddressActivity extends BaseXActivity {

    private View address_lyout;
    private TextView tv_address_name;
    private TextView tv_address_detail;
    private TextView tv_address_express;
    private TextView tv_address_hint;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_x;
    }

    @Override
    protected void initView() {
        setTitleText("收货地址");
        address_lyout = findViewById(R.id.address_lyout);
        tv_address_name = findViewById(R.id.tv_address_name);
        tv_address_detail = findViewById(R.id.tv_address_detail);
        tv_address_express = findViewById(R.id.tv_address_express);
        tv_address_hint = findViewById(R.id.tv_address_hint);
    }

    @Override
    protected void initData() {
        // Loading is hidden on both success and failure; onStart does nothing.
        showLoadingView();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                hideLoadingView();
                // Only this exact code counts as success; any other code shows data.getMessage()
                // as a long toast.
                if ("000000".equals(data.getCode())) {
                    setAddress(data.getContent());
                } else {
                    CmToast.showLong(AddressActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(AddressActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    private void setAddress(PlaceAddress address) {
        // The empty state needs both address and consignee to be empty; with only one present the
        // card is still shown, and null fields print as empty text through nonNull.
        if (address == null || (TextUtils.isEmpty(address.getAddress()) && TextUtils.isEmpty(address.getConsignee()))) {
            address_lyout.setVisibility(View.GONE);
            tv_address_hint.setText("暂无收货地址");
            return;
        }
        address_lyout.setVisibility(View.VISIBLE);
        tv_address_hint.setText("");
        // Two spaces separate name and phone; a null phone leaves the name followed by those
        // spaces.
        tv_address_name.setText(nonNull(address.getConsignee()) + "  " + nonNull(address.getMobile()));
        // District and address are joined with no separator, so "D" and "A" give "DA".
        tv_address_detail.setText(nonNull(address.getDistrict()) + nonNull(address.getAddress()));
        // The delivery line is hidden when the express name is null or empty.
        if (TextUtils.isEmpty(address.getExpressDeliveryName())) {
            tv_address_express.setVisibility(View.GONE);
        } else {
            tv_address_express.setVisibility(View.VISIBLE);
            tv_address_express.setText("配送方式：" + address.getExpressDeliveryName());
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
