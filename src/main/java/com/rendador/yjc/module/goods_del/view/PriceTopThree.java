/*
 * Renders the price header for group-purchase goods from a GoodsDelBean. setData parses the group
 * price and original price from the bean's group_purchase and shows the price, or an under-review
 * text. It adds a struck-through original price when that is higher, the minimum and maximum
 * purchase quantities and an optional flash message, then hands the bean to the embedded
 * GdelJhjView. Views are bound in iniView, which must run before setData.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class PriceTopThree extends BaseXViewGroup {
    private TextView gdel_top_price;
    private TextView gdel_top_yprice;
    private TextView gdel_top_jy;
    private TextView gdel_top_msg;
    private TextView gdel_top_msg2;
    private GdelJhjView gdel_top_jhjview;
    private GdelLsjView gdel_lsj_view;

    public PriceTopThree(@NonNull Context context) {
        super(context);
    }

    public PriceTopThree(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTopThree(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceTopThree(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        gdel_top_jy = findViewById(R.id.gdel_top_jy);
        gdel_top_msg = findViewById(R.id.gdel_top_msg);
        gdel_top_msg2 = findViewById(R.id.gdel_top_msg2);
        gdel_top_price = findViewById(R.id.gdel_top_price);
        gdel_top_yprice = findViewById(R.id.gdel_top_yprice);
        gdel_top_jhjview = findViewById(R.id.gdel_top_jhjview);
        gdel_lsj_view = findViewById(R.id.gdel_lsj_view);
    }

    public void setData(GoodsDelBean bean) {
        double price = 0;
        double yprice = 0;
        // Both values start at 0 and the exception is swallowed. An unparsable price therefore
        // shows as zero, and a failure on either value keeps the original price hidden.
        try {
            price = Double.parseDouble(bean.group_purchase.price);
            yprice = Double.parseDouble(bean.group_purchase.original_price);
        } catch (Exception e) {
        }
        // Only the main amount depends on isPriceEnable. The original price, quantities and flash
        // message below are filled either way.
        if (bean.isPriceEnable()) {
            gdel_top_price.setText(BankTools.showRmbMoney(price));
        } else {
            gdel_top_price.setText("审核中");
        }

        // This uses the same rule as PriceTopOne: price 50 with original 60 shows 60 struck
        // through, while a price of 0 or an original of 50 hides it.
        if (price > 0.009 && yprice > price) {
            gdel_top_yprice.setVisibility(View.VISIBLE);
            gdel_top_yprice.getPaint().setFlags(gdel_top_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            gdel_top_yprice.setText(BankTools.showRmbMoney(yprice));
        } else {
            gdel_top_yprice.setVisibility(View.GONE);
        }
        gdel_top_jhjview.setData(bean, true);
        // minimum and maximum are inserted as they are, so the row reads like "purchasable: min 2
        // max 10", all in red, and it is always made visible.
        String min = "<font color='#D7000F'>" + bean.group_purchase.minimum + "</font>";
        String max = "<font color='#D7000F'>" + bean.group_purchase.maximum + "</font>";
        String msg = "<font color='#D7000F'>可购量：最小</font>" + min + "<font color='#D7000F'> 最大</font>" + max;
        gdel_top_jy.setText(Html.fromHtml(msg));
        gdel_top_jy.setVisibility(View.VISIBLE);
        // A non-empty flashText shows in gdel_top_msg2 with a red speaker icon. Otherwise that
        // view is hidden.
        if (!TextUtils.isEmpty(bean.flashText)) {
            String text = "<font color='#D7000F'>" + bean.flashText + "</font>";
            gdel_top_msg2.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_vipd_laba_red), null, null, null);
            gdel_top_msg2.setText(Html.fromHtml(text));
            gdel_top_msg2.setVisibility(View.VISIBLE);
        }else {
            gdel_top_msg2.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_price_three;
    }
}
