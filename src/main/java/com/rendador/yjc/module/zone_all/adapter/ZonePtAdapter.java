/*
 * Binds each product row: image, descriptive text, joined share, quantity stepper icons, and
 * current and original prices. Clicks on six child views are registered so the owning screen can
 * handle them through the adapter's child-click listener. The adapter itself changes no item data.
 */
package com.rendador.yjc.module.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.zone_all.bean.ZPtListBean;
import com.rendador.yjc.tools.Arith;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.goods_item.GoodsClass;

import java.util.List;

public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {

    public ZonePtAdapter(@Nullable List<ZPtListBean> data) {
        super(R.layout.re_zone_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        GoodsClass.showItemBut(helper, getHeaderLayout(), getData().size());
        helper.addOnClickListener(R.id.re_zpt_ok);
        helper.addOnClickListener(R.id.re_zpt_remove);
        helper.addOnClickListener(R.id.re_zpt_edt);
        helper.addOnClickListener(R.id.re_zpt_add);
        helper.addOnClickListener(R.id.re_zpt_fx);
        helper.addOnClickListener(R.id.re_zpt_lyout);


        ImgDown.load((ImageView) helper.getView(R.id.re_zpt_img), item.picture);
        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_cj, "厂家: " + item.manufacturer_name);
        helper.setText(R.id.re_zpt_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zpt_xq, "效期: " + item.expiration_date);
        helper.setText(R.id.re_zpt_edt, item.num + "");
        helper.setText(R.id.re_zpt_msg, "已有" + item.people_number_actual + "人参团");
        // The joined share is buy_number_actual divided by its sum with quantity_virtual, times
        // 100. For example, 30 bought and 70 remaining give a sum of 100 and a ratio of 0.3, shown
        // as 30%. Any exception in this block is logged, and the yp label is then not set.
        try {
            int sum = item.buy_number_actual + item.quantity_virtual;
            double bfb = Arith.div(item.buy_number_actual, sum, 2) * 100;
            helper.setText(R.id.re_zpt_yp, "已拼: " + item.buy_number_actual + "  " +
                    Tools.subZeroAndDot(bfb) + "%");
        } catch (Exception e) {
            LogUtils.e(e);
        }

        helper.setText(R.id.re_zpt_xg, "可购: 最小" + item.minimum + " 最大" + item.maximum);
        helper.setText(R.id.re_zpt_kc, "仅剩: " + item.quantity_virtual);

        // Each stepper icon switches to its disabled variant at its bound. The minus icon does so
        // when num is at or below minimum, and the plus icon when num is at or above maximum.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove);
        }
        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add);
        }
        double price = 0;
        double yprice = 0;
        // Parsing stops at the first bad string. A valid price with an unparsable selling_price
        // keeps the parsed price and leaves yprice at 0, which hides the original price.
        try {
            price = Double.parseDouble(item.price);
            yprice = Double.parseDouble(item.selling_price);
        } catch (Exception e) {
        }

        helper.setText(R.id.re_zpt_price, BankTools.showRmbMoney(price));

        // The struck-through original price shows only when the current price is above 0.009 and
        // the original is higher. With 12.5 against 15 both appear; with 15 against 12.5 only the
        // current price shows.
        if (price > 0.009 && (yprice > price)) {
            helper.setText(R.id.re_zpt_yprice, BankTools.showRmbMoney(yprice));
            ((TextView) helper.getView(R.id.re_zpt_yprice)).getPaint().setFlags(((TextView) helper.getView(R.id.re_zpt_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_zpt_yprice, true);
        } else {
            helper.setGone(R.id.re_zpt_yprice, false);
        }
    }
}
