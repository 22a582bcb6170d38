/*
 * Binds coupon rows: the face value, a "spend X to use" threshold with trailing zeros trimmed by
 * Tools.subZeroAndDot, and a claim button whose look depends on whether the coupon was received.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.CouponItem;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ColorTools;

import java.util.List;

public class ZoneCouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public ZoneCouponListAdapter(@Nullable List<CouponItem> data) {
        super(R.layout.re_zone_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_zcou_price, BankTools.showRmbMoney(item.getMoney()));
        helper.setText(R.id.re_zcou_mk, "满" + Tools.subZeroAndDot(item.getAmount()) + "可用");
        // Only receive == 1 counts as claimed and gets a partly transparent solid background (the
        // 8-digit #AARRGGBB form); any other value gets a two-color gradient and the claim-now
        // text.
        if (item.getReceive() == 1) {
            helper.setBackgroundColor(R.id.re_zcou_lq, Color.parseColor("#709C3800"));
            helper.setText(R.id.re_zcou_lq, "已领取");
        } else {
            helper.setBackground(R.id.re_zcou_lq, ColorTools.getTBColor("#FCA97A", "#FF412A"));
            helper.setText(R.id.re_zcou_lq, "立即领取");
        }
    }
}
