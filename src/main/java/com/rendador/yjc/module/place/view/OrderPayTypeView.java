/*
 * Builds one selectable row per payment type code in the list given to setData, checking the row
 * whose code equals the current selection. Code 4 is drawn by handleCreditLogic, which greys it
 * out and hides its check icon when creditStatus is 1 or 2. A tap on an allowed, unselected row
 * stores the code, rebuilds every row through setData with that code and reports it to the
 * listener with code 102.
 */
package com.rendador.yjc.module.place.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.List;

public class OrderPayTypeView extends BaseXViewGroup {

    /** 支付方式容器 */
    private LinearLayout llPayContainer;
    
    /** 当前选中的支付方式 */
    private int currentPayType = -1;
    
    /** 账期状态：0-正常，1-余额不足，2-逾期 */
    private int creditStatus = 0;

    public OrderPayTypeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_order_pay_type;
    }

    @Override
    public void iniView() {
        llPayContainer = findViewById(R.id.ll_pay_container);
    }

    /**
     * 设置支付方式数据
     * @param payTypes 支付方式列表 (0=对公转账, 1=在线支付, 4=账期支付)
     * @param currentType 当前选中的支付方式
     * @param creditStatus 账期状态 (0=正常, 1=余额不足, 2=逾期)
     */
    public void setData(List<Integer> payTypes, int currentType, int creditStatus) {
        // A null or empty list returns before anything changes, keeping the previous rows and
        // state.
        if (payTypes == null || payTypes.isEmpty()) {
            return;
        }
        this.currentPayType = currentType;
        // Stored before the loop because handleCreditLogic reads this field, not a parameter.
        this.creditStatus = creditStatus;

        llPayContainer.removeAllViews();

        for (int i = 0; i < payTypes.size(); i++) {
            int payType = payTypes.get(i);
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_pay_type_selection, llPayContainer, false);

            TextView tvPayName = itemView.findViewById(R.id.tv_pay_name);
            ImageView ivCheck = itemView.findViewById(R.id.iv_pay_check);

            // 设置支付方式名称
            tvPayName.setText(getPayTypeText(payType));

            // 处理账期逻辑
            if (payType == 4) {
                handleCreditLogic(tvPayName, ivCheck);
            } else {
                tvPayName.setTextColor(getContext().getColor(R.color.C2));
                ivCheck.setVisibility(VISIBLE);
                // 设置选中状态
                ivCheck.setImageResource(payType == currentPayType ?
                        R.drawable.icon_checkbox_regist_h : R.drawable.icon_checkbox_cart_un);
            }

            // 点击事件
            itemView.setOnClickListener(v -> {
                // 账期余额不足或逾期时不可点击
                if (payType == 4 && creditStatus != 0) {
                    return;
                }
                if (currentPayType == payType) {
                    return;
                }
                // The lambda uses this setData call's creditStatus and payTypes, so a blocked
                // credit row stays inert until setData runs with status 0. Re-entering setData
                // rebuilds the whole container, replacing the row just tapped.
                currentPayType = payType;
                // 更新选中状态
                setData(payTypes, payType, creditStatus);
                // 回调
                if (getListener() != null) {
                    getListener().onCallback(102, payType);
                }
            });

            llPayContainer.addView(itemView);
        }
    }

    /**
     * 处理账期逻辑
     */
    private void handleCreditLogic(TextView tvPayName, ImageView ivCheck) {
        // Overwrites the label from getPayTypeText; any status other than 1 or 2 is drawn like 0.
        switch (creditStatus) {
            case 1:
                // 账期余额不足
                tvPayName.setText("账期支付(账期余额不足)");
                tvPayName.setTextColor(getContext().getColor(R.color.C4));
                ivCheck.setVisibility(GONE);
                break;
            case 2:
                // 账期逾期
                tvPayName.setText("账期支付(账期逾期)");
                tvPayName.setTextColor(getContext().getColor(R.color.C4));
                ivCheck.setVisibility(GONE);
                break;
            default:
                // 账期正常，显示默认状态
                tvPayName.setText("账期支付");
                tvPayName.setTextColor(getContext().getColor(R.color.C2));
                ivCheck.setVisibility(VISIBLE);
                // The checked icon for code 4 is icon_checkbox_cart_s, unlike the
                // icon_checkbox_regist_h used for the other codes.
                ivCheck.setImageResource(4 == currentPayType ?
                        R.drawable.icon_checkbox_cart_s : R.drawable.icon_checkbox_cart_un);
                break;
        }
    }

    /**
     * 获取支付方式文本
     */
    private String getPayTypeText(int type) {
        switch (type) {
            case 0:
                return "对公转账";
            case 1:
                return "在线支付（微信、支付宝、余额支付）";
            case 4:
                return "账期支付";
            default:
                // An unknown code gets an empty label, yet its row is still added and clickable.
                return "";
        }
    }
}
