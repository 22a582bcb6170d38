/*
 * Binds each coupon to a list row and exposes three tappable child views, whose taps the hosting
 * activity handles. The receive flag decides whether the claim button or the use button is
 * visible. Coupons with couponType 1 and a positive price also show a payment amount and relabel
 * the claim button "立即购买"; all others read "立即领取".
 */
package com.rendador.yjc.module.coupon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.bean.GdelConpen;
import com.rendador.yjc.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter<GdelConpen, BaseViewHolder> {
    public CouponListAdapter(@Nullable List<GdelConpen> data) {
        super(R.layout.item_means_coupon_all, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GdelConpen item) {
        // These ids must match the cases in CouponListActicity's child-click switch.
        helper.addOnClickListener(R.id.coupon_lyout, R.id.tv_btn_receive, R.id.tv_btn_user);
        helper.setText(R.id.tv_name, item.name);

        helper.setText(R.id.tv_info, "适用范围：" + item.activity.remarks);
        helper.setText(R.id.tv_money, Tools.subZeroAndDot(item.money));
        // The threshold line is built as "满" + amount + "元可用", with the amount passed through
        // Tools.subZeroAndDot.
        helper.setText(R.id.tv_cill, "满" + Tools.subZeroAndDot(item.amount) + "元可用");

        // Equal strings show a single value. Otherwise both ends are parsed as yyyy-MM-dd and
        // shown as month-day only, in the form "MM-dd至MM-dd".
        if (item.activity.startTime.equals(item.activity.endTime)) {
            helper.setText(R.id.tv_date, "使用时间：" + item.activity.startTime);
        } else {

            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat simpleDateFormatEnd = new SimpleDateFormat("MM-dd");

                Date stringToStartDate = simpleDateFormat.parse(item.activity.startTime);

                Date stringToEndDate = simpleDateFormat.parse(item.activity.endTime);

                helper.setText(R.id.tv_date, "使用时间：" + simpleDateFormatEnd.format(stringToStartDate) + "至" + simpleDateFormatEnd.format(stringToEndDate));

            } catch (Exception e) {

            }


        }

        // Exactly one of the two buttons is visible: claim when not yet received, use once
        // received.
        if (item.receive) {
            helper.setVisible(R.id.tv_btn_receive, false);
            helper.setVisible(R.id.tv_btn_user, true);
        } else {
            helper.setVisible(R.id.tv_btn_receive, true);
            helper.setVisible(R.id.tv_btn_user, false);
        }


        // The paid branch requires both conditions. A type-1 coupon with price 0 falls through to
        // the "立即领取" label.
        if (item.couponType == 1 && item.price > 0) {

            helper.setText(R.id.tv_price, "支付金额：" + Tools.subZeroAndDot(item.price));
            if(!item.receive){
                helper.setVisible(R.id.tv_btn_receive, true);
            }
            helper.setText(R.id.tv_btn_receive, "立即购买");
        } else {
            helper.setText(R.id.tv_btn_receive, "立即领取");

        }

    }
}
