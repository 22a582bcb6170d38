/*
 * Binds a group-buy goods row: details, a quantity stepper whose icons show disabled at the
 * minimum and maximum, a buy button enabled only when the goods qualifies, a sold-percentage bar,
 * and a current price with a struck-through original. The ok, minus, count and plus views are
 * registered as child-click targets, so the host listener changes quantity and places orders; this
 * adapter only shows the item's current mnum.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.goods_item.GoodsClass;

import java.util.List;

public class ZoneJhsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneJhsAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_jhs_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        GoodsClass.showItemBut(helper, getHeaderLayout(), getData().size());
        helper.addOnClickListener(R.id.re_jhs_ok, R.id.re_jhs_remove, R.id.re_jhs_edt, R.id.re_jhs_add);

        ImageView itemImg = helper.getView(R.id.re_jhs_img);
        ImgDown.load(itemImg, item.getPicture());

        helper.setText(R.id.re_jhs_name, item.getName());
        helper.setText(R.id.re_jhs_cj, "厂家: " + item.getManufacturerName());
        helper.setText(R.id.re_jhs_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.re_jhs_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.re_jhs_syu, "剩余: " + item.getQuantity());
        // xg_type 0 shows the no-limit text; any other type shows xg_number.
        helper.setText(R.id.re_jhs_xg, "限购: " + (item.getXg_type() == 0 ? "不限购" : item.getXg_number() + ""));
        helper.setText(R.id.re_jhs_edt, item.getMnum() + "");
        // Only the icon changes; the minus view is still a click target. For example, with minimum
        // 5 and mnum 5 the disabled icon is shown.
        if (item.getMnum() <= item.getMinimum()) {
            helper.setImageResource(R.id.re_jhs_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_jhs_remove, R.drawable.icon_zone_com_remove);
        }
        if (item.getMnum() >= item.getJhsMaxnum()) {
            helper.setImageResource(R.id.re_jhs_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_jhs_add, R.drawable.icon_zone_com_add);
        }
        TextView okText = helper.getView(R.id.re_jhs_ok);
        // Enabled only when the maximum reaches the minimum and the item type is 1; for example,
        // max 3 and min 5 disable it.
        if (item.getJhsMaxnum() >= item.getMinimum() && item.getItemType() == 1) {
            okText.setEnabled(true);
        }else{
            okText.setEnabled(false);
        }

        // 进度条
        ProgressBar progressBar = helper.getView(R.id.re_jhs_progress_bar);
        TextView yiqText = helper.getView(R.id.re_jhs_yiq);
        if (item.getNumber() > 0) {
            progressBar.setVisibility(View.VISIBLE);
            // Integer percentage, truncated: 7 sold of 9 gives 700 / 9 = 77. The number > 0 check
            // keeps this from dividing by zero. It sets the secondary progress, not the primary.
            int jd = item.getSale_number() * 100 / item.getNumber();
            progressBar.setSecondaryProgress(jd);
            yiqText.setText("已售"+jd+"%");
            yiqText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            yiqText.setVisibility(View.GONE);
        }




        // If either parse fails, the exception is swallowed and the values not yet parsed stay 0;
        // a failure on getPrice also skips the selling-price parse.
        double price = 0;
        double yprice = 0;
        try {
            price = Double.parseDouble(item.getPrice());
            yprice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {
        }

        helper.setText(R.id.re_jhs_price, BankTools.showRmbMoney(price));

        // The original price shows only when the current price is above 0.009 (at least one cent)
        // and lower than it: 10 against 12.5 shows 12.5 struck through, while 10 against 10 hides
        // it.
        if (price > 0.009 && yprice > price) {
            helper.setText(R.id.re_jhs_yprice, BankTools.showRmbMoney(yprice));
            TextView ypTxt = helper.getView(R.id.re_jhs_yprice);
            // Adds strike-through to the paint's existing flags.
            ypTxt.getPaint().setFlags(ypTxt.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_jhs_yprice, true);
        } else {
            helper.setGone(R.id.re_jhs_yprice, false);
        }
    }
}
