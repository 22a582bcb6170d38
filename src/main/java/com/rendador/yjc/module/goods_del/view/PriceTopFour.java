/*
 * Draws a price block that GdelTopView uses for goods type 3: the current price, the original
 * price struck through when it is higher, a purchase-limit line, and an optional red notice with a
 * left icon. Child views are bound in initListener rather than iniView, so setData relies on
 * initListener having run first. setData hands pricing to setPriceData and then writes the limit.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GoodsDelBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 商品单品 头条部分   价格部分
 */
public class PriceTopFour extends BaseXViewGroup {

    public PriceTopFour(@NonNull Context context) {
        super(context);
    }

    public PriceTopFour(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTopFour(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceTopFour(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView gdel_top_xg;//限购
    private TextView gdel_top_price;//售价
    private TextView gdel_top_yprice;//原价
    private TextView gdel_top_msg;//活动提示文字
    private GdelLsjView gdel_lsj_view;//历史价格

    @Override
    protected int getLayoutId() {
        return R.layout.view_price_four;
    }

    @Override
    public void initListener() {
        super.initListener();
        gdel_top_xg = findViewById(R.id.gdel_top_xg);
        gdel_top_price = findViewById(R.id.gdel_top_price);
        gdel_top_yprice = findViewById(R.id.gdel_top_yprice);
        gdel_top_msg = findViewById(R.id.gdel_top_msg);
        gdel_lsj_view = findViewById(R.id.gdel_lsj_view);
    }

    public void setData(GoodsDelBean responese){
        //设置价格
        setPriceData(responese);
        //设置限购
        gdel_top_xg.setText("限购："+responese.getMaximum());

    }

    public void setPriceData(GoodsDelBean responese ){
        //设置价格
        if(responese.isPriceEnable()){
            double sellingPrice = 0;
            double price = 0;
            // If parsing fails, the retail price is shown as the price and the original price is
            // hidden.
            try{
                price = responese.getRetailPrice();
                sellingPrice = Double.parseDouble(responese.getSellingPrice());
            }catch (Exception ex){
                sellingPrice = price;
            }

            gdel_top_price.setText(BankTools.showRmbMoney(sellingPrice));
            //判定原价
            if(sellingPrice>0.009 && price > sellingPrice){
                gdel_top_yprice.setText(BankTools.showRmbMoney(price));
                // OR-ing in the strike flag keeps the paint's existing flags.
                gdel_top_yprice.getPaint().setFlags(gdel_top_yprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                gdel_top_yprice.setVisibility(VISIBLE);
            }else{
                gdel_top_yprice.setVisibility(GONE);
            }
        }else{
            //没有价格的状态
            gdel_top_price.setText("审核中");
            gdel_top_price.setVisibility(VISIBLE);
            gdel_top_yprice.setVisibility(GONE);
        }
        //显示活动提示文字
        if(!TextUtils.isEmpty(responese.flashText)){
            String flashStr = "<font color='#D7000F'>"+responese.flashText+"</font>";
            gdel_top_msg.setCompoundDrawablesWithIntrinsicBounds(getContext().getDrawable(R.drawable.icon_vipd_laba_red),null,null,null);
            gdel_top_msg.setText(Html.fromHtml(flashStr));
            gdel_top_msg.setVisibility(VISIBLE);

        }else{
            gdel_top_msg.setVisibility(GONE);
        }

    }

}
