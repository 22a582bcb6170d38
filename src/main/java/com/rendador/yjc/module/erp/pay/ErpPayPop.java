/*
 * Shows the payment choices for one loan and opens the payment screen for the chosen one. The
 * constructor's objects carry a list of PayStateBean entries and a LoansBean, which iniCreateData
 * stores. initData then fills the container with one inflated row per entry, and each row is
 * styled by its type code. Tapping a row opens ErpPayActivity with that type and the stored loan,
 * then dismisses the popup; the close icon only hides it. initData needs iniCreateData and
 * initView to have run first, because it reads both stateList and op_lyout.
 */
package com.rendador.yjc.module.erp.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.util.List;

public class ErpPayPop extends BaseXPopup {
    private ImageView op_close;
    private LinearLayout op_lyout;

    private List<PayStateBean> stateList;
    private LoansBean loansBean;

    public ErpPayPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        // The objects received here must hold the option list at index 0 and the loan at index 1;
        // fewer than two throws ArrayIndexOutOfBoundsException, and a wrong type fails the cast.
        stateList = (List<PayStateBean>) objects[0];
        loansBean = (LoansBean) objects[1];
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

    /**
     * 设置可用的支付方式
     *
     * @param list 可用的支付方式
     */
    private void setStateList(List<PayStateBean> list) {
        // Clearing first keeps rows from piling up if the list is set again; an empty list leaves
        // the container empty.
        op_lyout.removeAllViews();//清空
        for (int i = 0; i < list.size(); i++) {
            op_lyout.addView(getView(list.get(i)));
        }
    }

    /**
     * 获取View
     *
     * @param bean 支付方式
     */
    private View getView(PayStateBean bean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        LinearLayout dpay_lyout = view.findViewById(R.id.dpay_lyout);
        ImageView dpay_img = view.findViewById(R.id.dpay_img);
        TextView dpay_name = view.findViewById(R.id.dpay_name);
        dpay_name.setText(bean.name);
        // Type codes are compared as strings. A code not listed here still produces a row with its
        // name and click listener, but the whole row is set to GONE, so it takes no space and
        // cannot be tapped.
        switch (bean.type) {
            case "33":  //支付宝
            case "37":
            case "259":
            case "262":
            case "267":
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_2);
                dpay_img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "32":  //微信
            case "36":
            case "260":
            case "263":
            case "266":
                dpay_lyout.setBackgroundResource(R.drawable.bg_pay_type_1);
                dpay_img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
        dpay_lyout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                goPay(bean);
            }
        });
        return view;
    }

    /**
     * 改变支付方式
     *
     * @param bean 选中的支付方式
     */
    private void goPay(PayStateBean bean) {
        // The chosen type code and the loan given at construction go to the payment screen. This
        // path uses dismiss(), while the close icon uses hide().
        ErpPayActivity.start(getContext(), bean.type, loansBean);
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_order_pay;
    }
}
