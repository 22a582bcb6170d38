/*
 * Binds EDayBean goods to activity cards with an image, a name, a model and a price. It also
 * decides whether to show a placeholder price and whether to show a struck-through original price.
 * The choice rests on the item's start_time compared with the current time, on is_show_price, and
 * on a comparison of the parsed price and selling_price.
 */
package com.rendador.yjc.main.new_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.EDayBean;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;

import java.util.List;

public class HomeEDayAdapter extends BaseQuickAdapter<EDayBean, BaseViewHolder> {
    public HomeEDayAdapter(@Nullable List<EDayBean> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EDayBean item) {
        ImgDown.loadGoods(((ImageView) helper.getView(R.id.iv_img)), item.picture);

        // This price is set before the branches below, and every branch then sets tv_price again.
        helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_model, item.specification);

        // The placeholder branch runs only when the current time is already past start_time and
        // is_show_price is 0. It shows "敬请期待" and hides the original-price view.
        if ((TimeTools.getCurTimeLong() - TimeTools.getStringToLong(item.start_time, "yyyy-MM-dd HH:mm:ss")) > 0 && item.is_show_price == 0) {
            helper.setText(R.id.tv_price, "敬请期待");
            helper.setGone(R.id.tv_price_0, false);
        } else {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(item.price));
            double mp = 0;
            double nowp = 0;
            // If either string fails to parse, its value stays 0. A price of 0 fails the mp >
            // 0.009 test below, so no original price is shown.
            try {
                mp = Double.parseDouble(item.price);
                nowp = Double.parseDouble(item.selling_price);
            } catch (Exception e) {
            }
            // For example, price "80" and selling_price "100" with price_enable true give mp 80
            // and nowp 100, so the view shows "原价 " followed by the formatted 100, struck through.
            if (item.price_enable && item.selling_price != null && mp > 0.009 && nowp > mp) {
                helper.setText(R.id.tv_price_0, "原价 " + BankTools.showRmbMoney(nowp));
                TextView textView = (TextView) helper.getView(R.id.tv_price_0);
                // The strike-through bit is ORed into the current paint flags so that the flags
                // already set stay in place.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                helper.setGone(R.id.tv_price_0, true);
            } else {
                helper.setGone(R.id.tv_price_0, false);
            }

        }

    }
}
