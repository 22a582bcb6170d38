/*
 * Renders the price header of a goods-detail page from a GoodsDelBean. setData fills the price
 * rows through setPriceData, then passes the same bean to the embedded GdelJhjView. setPriceData
 * picks a display price, using the member price for members on goods whose label holds "80" and
 * the selling price otherwise. It shows the retail price struck through only when that price is
 * higher, then picks labels and message lines by goods type. When the bean's price is not enabled,
 * an under-review text replaces the amount. The child views are looked up in initListener, so that
 * lookup must run before any setData call.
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
import com.rendador.yjc.module.vip.VipClass;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class PriceTopOne extends BaseXViewGroup {
    private TextView gdel_top_price;
    private TextView gdel_top_price_txt;
    private TextView gdel_top_yprice;
    private TextView gdel_top_price_vip;
    private TextView gdel_top_vip_msg;
    private GdelJhjView gdel_top_jhjview;
    private GdelLsjView gdel_lsj_view;

    public PriceTopOne(@NonNull Context context) {
        super(context);
    }

    public PriceTopOne(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTopOne(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceTopOne(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initListener() {
        super.initListener();
        // setPriceData and setData use these fields directly, so these lookups must finish before
        // any data is set.
        gdel_top_price_txt = findViewById(R.id.gdel_top_price_txt);
        gdel_top_price = findViewById(R.id.gdel_top_price);
        gdel_top_yprice = findViewById(R.id.gdel_top_yprice);
        gdel_top_jhjview = findViewById(R.id.gdel_top_jhjview);
        gdel_top_price_vip = findViewById(R.id.gdel_top_price_vip);
        gdel_top_vip_msg = findViewById(R.id.gdel_top_vip_msg);
        gdel_lsj_view = findViewById(R.id.gdel_lsj_view);
    }

    public void setData(GoodsDelBean bean) {
        setPriceData(bean);
        gdel_top_jhjview.setData(bean, true);
    }

    //1. 先判断label 是否为80，如果为80再判断是否为会员。
    //2.0 如果为会员则 price = vip_price,否则 price = sellingprice
    //2.1 非80，直接显示selling_price
    public void setPriceData(GoodsDelBean bean) {
        if (bean.isPriceEnable()) {
            // price is assigned only as the last step of the try, so any exception from parsing or
            // the getters leaves it at 0 and the header then shows a zero amount.
            double price = 0;
            double yprice;
            try {
                double sellingPrice = Double.parseDouble(bean.getSellingPrice());
                yprice = bean.getRetailPrice();
                double vipPrice = bean.getVipPrice();
                // The label test is a substring match. A label containing "80" with isVip set
                // gives the member price: vipPrice 8.5 against sellingPrice 10 displays 8.5. Any
                // other combination falls back to the selling price.
                if (bean.getLabel() != null && bean.getLabel().contains("80") && bean.isVip) {
                    price = vipPrice;
                } else {
                    price = sellingPrice;
                }
            } catch (Exception e) {
                VipClass.getInstance().getVipInfo();
                // Zeroing yprice makes the check below hide the struck-through original price
                // whenever the try failed.
                yprice = 0;
            }
            // The original price shows only when the price is above about one cent and lower than
            // it. Price 8.5 with yprice 10 shows 10 struck through, while a price of 0 or a yprice
            // of 8.5 hides it.
            if (price > 0.009 && yprice > price) {
                gdel_top_yprice.setText(BankTools.showRmbMoney(yprice));
                // The strike-through flag is OR-ed into the existing paint flags, so other flags
                // are kept and repeated calls leave it set.
                gdel_top_yprice.getPaint().setFlags(gdel_top_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                gdel_top_yprice.setVisibility(View.VISIBLE);
            } else {
                gdel_top_yprice.setVisibility(View.GONE);
            }
            // Goods type 7 has no prefix label and shows members their price in a separate view,
            // so only one of the two price views is visible.
            if (bean.getGoods_type() == 7) {
                gdel_top_price_txt.setVisibility(View.GONE);
                if (bean.isVip) {
                    gdel_top_price_vip.setText(BankTools.showRmbMoney(price));
                    gdel_top_price_vip.setVisibility(View.VISIBLE);
                    gdel_top_price.setVisibility(View.GONE);
                } else {
                    gdel_top_price.setText(BankTools.showRmbMoney(price));
                    gdel_top_price.setVisibility(View.VISIBLE);
                    gdel_top_price_vip.setVisibility(View.GONE);
                }
                // A positive vip number shows a grey and red line meaning "member price, limited
                // to N units, original price restored beyond that", with N and the unit taken from
                // the bean.
                if (bean.getVipNumber() > 0) {
                    gdel_top_vip_msg.setVisibility(View.VISIBLE);
                    String vipnumber = "<font color='#F20C0C'>限购" + bean.getVipNumber() + bean.getUnit() + "</font>";
                    String msg = "<font color='#666666'>会员价</font>" + vipnumber + "<font color='#666666'>，超出恢复原价</font>";
                    gdel_top_vip_msg.setText(Html.fromHtml(msg));
                } else {
                    gdel_top_vip_msg.setVisibility(View.GONE);
                }
            } else {
                // Other types get a prefix label. Type 4 shows a bargain tag, type 5 shows
                // "special price", and every other type hides the label.
                switch (bean.getGoods_type()) {
                    case 4:
                        gdel_top_price_txt.setVisibility(View.VISIBLE);
                        gdel_top_price_txt.setText("巨划算:");
                        break;
                    case 5:
                        gdel_top_price_txt.setVisibility(View.VISIBLE);
                        gdel_top_price_txt.setText("特价:");
                        break;
                    default:
                        gdel_top_price_txt.setVisibility(View.GONE);
                        break;
                }
                // The flash text reuses the member-message view with a red speaker icon on its
                // left. A null or empty flashText hides that view.
                if (!TextUtils.isEmpty(bean.flashText)) {
                    String text = "<font color='#D7000F'>" + bean.flashText + "</font>";
                    gdel_top_vip_msg.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_vipd_laba_red), null, null, null);
                    gdel_top_vip_msg.setText(Html.fromHtml(text));
                    gdel_top_vip_msg.setVisibility(View.VISIBLE);
                } else {
                    gdel_top_vip_msg.setVisibility(View.GONE);
                }
                // Goods that are not type 7 always use the plain price view and hide the member
                // one.
                gdel_top_price.setVisibility(View.VISIBLE);
                gdel_top_price.setText(BankTools.showRmbMoney(price));
                gdel_top_price.setVisibility(View.VISIBLE);
                gdel_top_price_vip.setVisibility(View.GONE);
            }
        } else {
            // With the price disabled, only the price rows change. The prefix label and message
            // line keep whatever state they had before.
            gdel_top_price.setText("审核中");
            gdel_top_price.setVisibility(View.VISIBLE);
            gdel_top_yprice.setVisibility(View.GONE);
            gdel_top_price_vip.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_price_one;
    }
}
