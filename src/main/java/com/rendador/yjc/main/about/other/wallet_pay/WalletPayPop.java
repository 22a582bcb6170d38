/*
 * Shows a popup that lists the given payment methods, one row per PayStateBean styled by its type
 * code. Tapping a recognised row starts WalletPayActivity with the stored amount and coupon id,
 * then dismisses the popup. The list, amount and coupon id arrive through the constructor's
 * varargs and are read in iniCreateData. initData rebuilds the rows into op_lyout, which initView
 * must have found first.
 */
package com.rendador.yjc.main.about.other.wallet_pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class WalletPayPop extends BaseXPopup {

    private LinearLayout op_lyout;
    private ImageView op_close;

    private List<PayStateBean> stateList;
    private String money;//投资金额
    private String cash_id;//优惠金额id

    /**
     * objects must hold, in order, the List<PayStateBean>, the amount string and the coupon id
     * string, because iniCreateData casts them by position.
     */
    public WalletPayPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);

        // Items in the wrong order fail here with ClassCastException; fewer than three items throw
        // ArrayIndexOutOfBoundsException.
        stateList = (List<PayStateBean>) objects[0];
        money = (String) objects[1];
        cash_id = (String) objects[2];
    }

    @Override
    protected void initView() {
        super.initView();

        op_close = findViewById(R.id.op_close);
        op_lyout = findViewById(R.id.op_lyout);
    }

    @Override
    protected void initData() {
        super.initData();

        setStateList(stateList);
    }

    @Override
    protected void initListener() {
        super.initListener();

        op_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    private void setStateList(List<PayStateBean> list) {
        // Clears earlier rows first, so calling it again does not duplicate them; an empty list
        // leaves the container empty.
        op_lyout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            op_lyout.addView(getView(list.get(i)));
        }
    }

    private View getView(PayStateBean bean) {
        // Inflated without a parent; the row is attached afterwards by setStateList through
        // addView.
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);

        LinearLayout lyout = view.findViewById(R.id.dpay_lyout);
        ImageView img = view.findViewById(R.id.dpay_img);
        TextView name = view.findViewById(R.id.dpay_name);

        name.setText(bean.name);

        // Ten type codes are recognised. 32, 260, 263, 266 and 36 get the WeChat-style background
        // and icon; 33, 262, 259, 267 and 37 get the Alipay-style ones.
        switch (bean.type) {
            case "32"://微信转账
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "33"://支付宝转账
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "260"://亿生支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "262"://银联
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "263"://微信优惠支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "259"://支付宝小程序支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "266"://微信支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "267"://支付宝支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "36"://微信支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "37"://支付宝支付
                lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            default:
                // Rows of unknown type are still added but hidden, so they take no space and
                // cannot be tapped.
                view.setVisibility(View.GONE);
                break;
        }

        // The listener is set on the inner dpay_lyout, not on the inflated root view.
        lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goPay(bean);
            }
        });
        return view;
    }

    private void goPay(PayStateBean bean) {
        // Covers the same ten codes as getView, each passing identical arguments to
        // WalletPayActivity and then dismissing. Any other code does nothing and leaves the popup
        // open.
        switch (bean.type) {
            case "263":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "36":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "37":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "260":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "32":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "33":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "266":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "267":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "259":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
            case "262":
                WalletPayActivity.start(getContext(), money, bean.type, cash_id);
                dismiss();
                break;
        }
    }

    /**
     * This layout must contain op_close and op_lyout, which initView looks up by id.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }

}
