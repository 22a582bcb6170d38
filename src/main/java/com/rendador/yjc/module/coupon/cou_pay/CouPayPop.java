/*
 * Popup that lists pay options and starts a payment for the tapped one. iniCreateData expects
 * objects[0] as a List of PayStateBean and objects[1] as the CouPayBean, in that order, and
 * initData then builds one row per list entry. Each row is styled by its type into one of two
 * groups. A tap on a known type writes that type into couPayBean.platform, starts CouPayActivity
 * with it and dismisses the popup.
 */
package com.rendador.yjc.module.coupon.cou_pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

@SuppressLint("ViewConstructor")
public class CouPayPop extends BaseXPopup {


    private ImageView op_close;
    private LinearLayout op_lyout;

    private CouPayBean couPayBean;
    private List<PayStateBean> stateList;

    public CouPayPop(@NonNull Context context, @Nullable Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(@Nullable Object... objects) {
        super.iniCreateData(objects);
        // Unchecked casts: arguments in the wrong order or of the wrong type fail here with
        // ClassCastException.
        stateList = (List<PayStateBean>) objects[0];
        couPayBean = (CouPayBean) objects[1];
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

    private void setStateList(List<PayStateBean> stateList) {
        // Clears old rows first so a repeated call does not duplicate options; an empty list
        // leaves the popup without rows.
        op_lyout.removeAllViews();
        for (int i = 0; i < stateList.size(); i++)
            op_lyout.addView(getView(stateList.get(i)));
    }

    private View getView(PayStateBean stateBean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);

        LinearLayout dpay_lyout = view.findViewById(R.id.dpay_lyout);
        ImageView dpay_img = view.findViewById(R.id.dpay_img);
        TextView dpay_name = view.findViewById(R.id.dpay_name);

        dpay_name.setText(stateBean.name);
        // Types outside both groups keep the layout's default background and icon.
        switch (stateBean.type) {
            case "33": //支付宝
            case "37":
            case "259":
            case "262":
            case "267":
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                dpay_img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;

            case "36": //微信
            case "32":
            case "260":
            case "263":
            case "266":
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
        }

        dpay_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goPay(stateBean);
            }
        });
        return view;
    }

    /**
     * Accepts the same ten types that getView styles, and any other type does nothing on tap; the
     * shared couPayBean is changed in place, so the last tapped type is what gets sent.
     */
    private void goPay(PayStateBean stateBean) {
        switch (stateBean.type) {
            case "36": //微信
            case "32": //微信
            case "260":
            case "262":
            case "263":
            case "266":
            case "33": //支付宝
            case "37":
            case "259":
            case "267":
                couPayBean.platform = stateBean.type;
                CouPayActivity.start(getContext(), couPayBean, stateBean.type);
                dismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }

}
