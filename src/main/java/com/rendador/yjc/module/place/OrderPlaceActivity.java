/*
 * Shows an order that has just been submitted. It reads a PlaceOrder from the intent and fills in
 * the order number, price and a payment reminder, then loads the delivery address asynchronously.
 * The screen registers with EventBus on create and unregisters on destroy, so a matching OrderPay
 * event can replace the pay button with a paid marker. Its buttons open the order detail, start
 * payment, copy the order number, or open MainActivity with index 3 or 0.
 */
package com.rendador.yjc.module.place;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendador.yjc.R;
import com.rendador.yjc.app.HttpUtl;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.bean.common.PlaceAddress;
import com.rendador.yjc.bean.common.PlaceOrder;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.module.order.OrderDetailActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//  订单提交完成
public class OrderPlaceActivity extends BaseActivity {

    /**
     * The extra key "PlaceOrder" must match the key that initIntent reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, PlaceOrder placeData) {
        Intent intent = new Intent(context, OrderPlaceActivity.class);
        intent.putExtra("PlaceOrder", placeData);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;
    @BindView(R.id.tv_shr)
    TextView tvShr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_shdz)
    TextView tvShdz;
    @BindView(R.id.tv_pay_remind_2)
    TextView tvPayRemind2;

    private PlaceOrder placeData;

    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy and lets onMessageWxPay receive
        // OrderPay events while the screen exists.
        EventBus.getDefault().register(this);

        // The order matters because initData reads the placeData that initIntent sets. finish()
        // inside initIntent does not stop this method, so initView and initData still run, and
        // initData returns early when placeData is null.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        placeData = (PlaceOrder) getIntent().getSerializableExtra("PlaceOrder");
        // finish() only schedules closing, so the callers below must still cope with a null
        // placeData.
        if (placeData == null)
            finish();
    }

    private void initView() {
        tvTitleCenter.setText("提交成功");
        // The screen starts in the unpaid state, with the paid marker hidden and the pay button
        // shown. onMessageWxPay later flips both.
        tvPayFinish1.setVisibility(View.GONE);
        tvPay1.setVisibility(View.VISIBLE);
    }

    private void initData() {
        if (null == placeData)
            return;
        tvOrderCode1.setText(placeData.getOrderNumber());
        tvPrice1.setText(BankTools.showRmbMoney(placeData.getPayableAmount()));
        initRemindText();
        // Amounts below 0.01, such as 0.0 or 0.005, need no payment, so the pay button is hidden.
        // An amount of exactly 0.01 keeps it visible.
        if (placeData.getPayableAmount() < 0.01) {
            tvPay1.setVisibility(View.GONE);
        }

        // Type 1001 is treated as success, with a PlaceAddress in objects[0]. Any other type
        // leaves the three address fields unchanged.
        HttpUtl.getInstance().getAddress(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... objects) {
                if (1001 == type) {
                    PlaceAddress address = (PlaceAddress) objects[0];
                    tvShr.setText(address.getConsignee());
                    tvPhone.setText(address.getMobile());
                    // The district and the street address are joined with a single space.
                    tvShdz.setText(address.getDistrict() + " " + address.getAddress());
                }
            }
        });
    }

    private void initRemindText() {
        // On API 24 (N) and later this uses the overload that takes a flags argument, and on older
        // versions the one-argument form. Both render the 24小时 span in red.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvPayRemind2.setText(Html.fromHtml("为保证所选的商品库存，" +
                    "请尽快付款，未付款订单系统会在<font color='#FF0000'>24小时</font>以后自动取消。", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvPayRemind2.setText(Html.fromHtml("为保证所选的商品库存，" +
                    "请尽快付款，未付款订单系统会在<font color='#FF0000'>24小时</font>以后自动取消。"));
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so it can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay data) {
        // The order counts as paid only when the status is 0 and the order number matches. Events
        // for other orders, or arriving while placeData is null, are ignored.
        if (data.getStatus() == 0) {
            if (placeData != null) {
                if (data.getOrderNumber().equals(placeData.getOrderNumber())) {
                    //  完成
                    tvPayFinish1.setVisibility(View.VISIBLE);
                    tvPay1.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.tv_scan_1, R.id.tv_pay_1, R.id.tv_order_fz})
    public void onViewClicked(View view) {
        // All three actions need the order, so these clicks do nothing without a valid placeData.
        if (null == placeData)
            return;
        switch (view.getId()) {
            case R.id.tv_scan_1: {
                OrderDetailActivity.start(this, placeData.getOrderNumber());
                finish();
                break;
            }
            case R.id.tv_pay_1: {
                // The fixed list and the values 1 and false are passed unchanged to
                // Tools.showPayYe. This screen stays open, and the paid state arrives later
                // through onMessageWxPay.
                List<Integer> vList = Arrays.asList(1, 2, 3);
                Tools.showPayYe(this, 1, placeData.getId(), placeData.getOrderNumber(), placeData.getPayableAmount(), vList,false);
                break;
            }
            case R.id.tv_order_fz: {
                // Copies the order number and confirms with a toast. The screen stays open.
                Tools.copy(this, placeData.getOrderNumber());
                XToastUtils.show("订单号已复制");
                break;
            }
        }
    }

    /**
     * Unlike onViewClicked, these navigation buttons work even when placeData is null.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back: {
                finish();
                break;
            }
            case R.id.tv_btn_1: {
                MainActivity.start(this, 3);
                finish();
                break;
            }
            case R.id.tv_btn_2: {
                MainActivity.start(this, 0);
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity and pairs with the
        // register in onCreateUI.
        EventBus.getDefault().unregister(this);
    }
}
