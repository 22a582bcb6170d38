/*
 * Binds each Goods of a timed group-buy list to one re_colla_item row. convert fills the text
 * fields first. getColl_type then chooses the price label and whether the action button and
 * quantity field accept taps. The method finishes with sold progress, the per-item limit label,
 * and a struck-through retail price when that price is above the selling price. Taps on the four
 * registered child views reach whoever listens for the adapter's item-child clicks.
 */
package com.rendador.yjc.module.collage.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class CollListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public CollListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_colla_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        // These listeners are registered before the switch because setting a click listener makes
        // a view clickable. The setClickable(false) calls below must come after this to actually
        // disable taps.
        helper.addOnClickListener(R.id.colla_ok, R.id.colla_num_in, R.id.colla_cut, R.id.colla_add);
        ImgDown.load(((ImageView) helper.getView(R.id.colla_img)), item.getImg());
        helper.setText(R.id.colla_name, item.getName());
        helper.setText(R.id.colla_cj, item.getManufacturerName());

        helper.setText(R.id.colla_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.colla_xq, "有效期至: " + item.getExpirationDate());
        helper.setText(R.id.colla_num_in, item.getMnum() + "");
        // The sold count is total minus remaining. For example, a total of 200 with
        // activityRealNumber 50 shows 150 sold, followed by the unit.
        helper.setText(R.id.colla_bar_ys, "已售 " + (item.getActivityTotalNumber() - item.getActivityRealNumber()) + " " + item.getUnit());
        helper.setText(R.id.colla_bar_sy, item.getActivityRealNumber() + "");
        TextView tagButton = ((TextView) helper.getView(R.id.colla_ok));
        TextView edit_textView = ((TextView) helper.getView(R.id.colla_num_in));

        // Type 1 allows ordering, type 0 means not started, and any other value is treated as
        // finished. Types 0 and other both disable the button and the quantity field.
        switch (item.getColl_type()) {
            case 1: {
                // With nothing remaining, this branch changes only the price text to a sold-out
                // label. The button stays enabled.
                if (item.getActivityRealNumber() == 0) {
                    helper.setText(R.id.colla_prcie, "已抢完");
                } else {
                    helper.setText(R.id.colla_prcie, "价格 " + BankTools.showRmbMoney(item.getSellingPrice()));
                }
                tagButton.setBackgroundResource(R.drawable.bg_coll_tag_7);
                tagButton.setText("加入购物车");
                tagButton.setClickable(true);
                edit_textView.setClickable(true);
                break;
            }
            case 0: {
                //0：未开始
                if (item.getIs_show_price() == 1) {
                    helper.setText(R.id.colla_prcie, "价格 " + BankTools.showRmbMoney(item.getSellingPrice()));
                } else {
                    helper.setText(R.id.colla_prcie, "敬请期待");
                }

                tagButton.setBackgroundResource(R.drawable.bg_coll_tag_9);
                tagButton.setText("即将开始");
                tagButton.setClickable(false);
                edit_textView.setClickable(false);
                break;
            }
            default: {
                helper.setText(R.id.colla_prcie, "价格 " + BankTools.showRmbMoney(item.getSellingPrice()));
                tagButton.setBackgroundResource(R.drawable.bg_coll_tag_9);
                tagButton.setText("已抢完");
                tagButton.setClickable(false);
                edit_textView.setClickable(false);
            }
        }
        //进度
        try{
            ((ProgressBar)helper.getView(R.id.colla_bar)).setProgress(item.getActivityTotalNumber() == 0 ? 0 : item.getActivityRealNumber() * 100 / item.getActivityTotalNumber());
        }catch (Exception ex){
        }
        // A limit of 0 shows an unlimited label and exactly 3000 shows a plenty label. Any other
        // value is printed as the number.
        if (item.getMaxNum() == 0) {
            helper.setText(R.id.colla_xg, "不限");
        } else if (item.getMaxNum() == 3000) {
            helper.setText(R.id.colla_xg, "充足");
        } else {
            helper.setText(R.id.colla_xg, item.getMaxNum() + "");
        }

        // If getSellingPrice cannot be parsed, item_price stays 0. The original price row is then
        // hidden, because the check below needs a price above 0.009.
        double item_price = 0;
        try {
            item_price = Double.parseDouble(item.getSellingPrice());
        } catch (Exception ex) {
        }
        // The original price appears only for type 1 with price display enabled, a non-null retail
        // price, and a positive selling price below it. For example, selling "9.90" with retail
        // 12.5 shows a struck-through 12.5.
        if (item.getColl_type() == 1 && item.isPriceEnable() && item.getRetailPrice() != null && item_price>0.009 && item.getRetailPrice()> item_price) {
            helper.setText(R.id.colla_yprice, "原价 " + BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
            ((TextView) helper.getView(R.id.colla_yprice)).getPaint().setFlags(((TextView) helper.getView(R.id.colla_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // With setGone, true makes the view visible and false sets it to GONE. The
            // strike-through flag above is OR-ed into the paint flags, so existing flags are kept.
            helper.setGone(R.id.colla_yprice, true);
        } else {
            helper.setGone(R.id.colla_yprice, false);
        }
    }
}
