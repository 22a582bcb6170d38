/*
 * Binds coupon rows in a popup: name, activity remarks, amount, minimum-spend text, a validity
 * period and a claim button. A coupon with couponType 1 and a positive price gets the paid style,
 * whose button shows the price or a purchased label. Any other coupon gets the free style, whose
 * button shows a claim or claimed label. Button clicks on every row reach the adapter's
 * child-click listener.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PopConpenAdapter extends BaseQuickAdapter<GdelConpen, BaseViewHolder> {
    public PopConpenAdapter(@Nullable List<GdelConpen> data) {
        super(R.layout.re_gdel_conpen_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GdelConpen item) {
        holder.addOnClickListener(R.id.re_conpen_ok);
        holder.setText(R.id.re_conpen_name,item.name);
        holder.setText(R.id.re_conpen_txt,item.activity.remarks);
        holder.setText(R.id.re_conpen_price, Tools.subZeroAndDot(item.money));
        holder.setText(R.id.re_conpen_sm,"满"+Tools.subZeroAndDot(item.amount)+"元可用");
        // Equal start and end strings are shown as they are. Otherwise both are parsed as
        // year-month-day and shown as a month-day to month-day range.
        if (item.activity.startTime.equals(item.activity.endTime)){
            holder.setText(R.id.re_conpen_time,"使用时间："+item.activity.startTime);
        }else {
            SimpleDateFormat time1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time2 = new SimpleDateFormat("MM-dd");
            try {
                Date parse1 = time1.parse(item.activity.startTime);
                Date parse2 = time1.parse(item.activity.endTime);
                holder.setText(R.id.re_conpen_time,"使用时间："+time2.format(parse1)+"至"+time2.format(parse2));
            }catch (Exception e){}
        }
        //添加背景样式
        if (item.couponType == 1 && item.price >0){
            holder.setBackgroundRes(R.id.re_conpen_left_lyout,R.drawable.icon_gdel_conpen_bg_left2);
            holder.setBackgroundRes(R.id.re_conpen_right_lyout,R.drawable.icon_gdel_conpen_bg_right2);
            // receive switches the paid button between bg_card_c7_100dp with C4 text and the
            // purchased label, and bg_card_ff9313_100dp with C7 text showing the price.
            holder.setBackgroundRes(R.id.re_conpen_ok,item.receive?R.drawable.bg_card_c7_100dp:R.drawable.bg_card_ff9313_100dp);
            holder.setTextColor(R.id.re_conpen_ok,item.receive?mContext.getColor(R.color.C4):mContext.getColor(R.color.C7));
            holder.setText(R.id.re_conpen_ok,item.receive?"已购买":BankTools.showRmbMoney(item.price));
        }else {
            holder.setBackgroundRes(R.id.re_conpen_left_lyout,R.drawable.icon_gdel_conpen_bg_left);
            holder.setBackgroundRes(R.id.re_conpen_right_lyout,R.drawable.icon_gdel_conpen_bg_right);
            // The free style always uses bg_card_c7_100dp; only the text color and label follow
            // receive.
            holder.setBackgroundRes(R.id.re_conpen_ok,R.drawable.bg_card_c7_100dp);
            holder.setTextColor(R.id.re_conpen_ok,item.receive?mContext.getColor(R.color.C4):Color.parseColor("#F56868"));
            holder.setText(R.id.re_conpen_ok,item.receive?"已领取":"立即领取");
        }
    }
}
