/*
 * Binds one sale product cell: image, name, current price, and an optional struck-through original
 * price prefixed with "原价".
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.SaleList;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeMs2024Adapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomeMs2024Adapter(@Nullable List<SaleList> data) {
        super(R.layout.item_skill2024_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleList item) {
        ImgDown.load((ImageView) holder.getView(R.id.view_hms_img), item.picture);
        holder.setText(R.id.view_hms_name, item.name);
        // The price block is shown only when isShowPrice equals 1; any other value removes it from
        // the layout.
        holder.setGone(R.id.view_hms_lyout, item.isShowPrice == 1);

        // A parse failure leaves price at 0, which is still shown as the price, and hides the
        // original price. Price "9.9" with originalPrice "19.9" shows both.
        double price = 0;
        double priceYj = 0;
        try {
            price = Double.parseDouble(item.price);
            priceYj = Double.parseDouble(item.originalPrice);
        } catch (Exception e) {
        }
        holder.setText(R.id.view_hms_price, BankTools.showRmbMoney(price));//显示
        if (price > 0.009 && priceYj > price) {
            holder.setText(R.id.view_hms_gg, "原价" + BankTools.showMoney(priceYj));//显示原价
            ((TextView) holder.getView(R.id.view_hms_gg)).getPaint().setFlags(((TextView) holder.getView(R.id.view_hms_gg)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // setVisible with false makes the label invisible but keeps its space, unlike setGone.
            holder.setVisible(R.id.view_hms_gg, true);
        } else {
            holder.setVisible(R.id.view_hms_gg, false);
        }
    }
}
