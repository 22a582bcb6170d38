/*
 * Binds one sale product cell like HomeMs2024Adapter, except that the original price comes from
 * selling_price and no isShowPrice switch hides the price.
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

public class HomePt2024Adapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {
    public HomePt2024Adapter(@Nullable List<SaleList> data) {
        super(R.layout.item_pt2024_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleList item) {
        ImgDown.load((ImageView) holder.getView(R.id.view_hpt_img), item.picture);
        holder.setText(R.id.view_hpt_name, item.name);

        // One try parses both values. If price fails, selling_price is never read and both stay 0,
        // so the shown price falls back to 0.
        double price = 0;
        double priceYj = 0;
        try {
            price = Double.parseDouble(item.price);
            priceYj = Double.parseDouble(item.selling_price);
        } catch (Exception e) {
        }
        holder.setText(R.id.view_hpt_price, BankTools.showRmbMoney(price));//显示
        // Example: price "39" and selling_price "59" shows "原价" plus 59 struck through. A
        // selling_price at or below price hides the label but keeps its space.
        if (price > 0.009 && priceYj > price) {
            holder.setText(R.id.view_hpt_gg, "原价" + BankTools.showMoney(priceYj));//显示原价
            ((TextView) holder.getView(R.id.view_hpt_gg)).getPaint().setFlags(((TextView) holder.getView(R.id.view_hpt_gg)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setVisible(R.id.view_hpt_gg, true);
        } else {
            holder.setVisible(R.id.view_hpt_gg, false);
        }
    }
}
