/*
 * Binds one product row inside a recommendation group: image, name, maker, specification, selling
 * price and an optional struck-through retail price. When isPriceEnable is false, the price slot
 * reads "审核中" and the retail price is hidden.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.List;

public class HomeHdRecoItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public HomeHdRecoItemAdapter(@Nullable List<HomeItem> data) {
        super(R.layout.re_hd_reco_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeItem item) {
        ImgDown.loadGoods((ImageView) holder.getView(R.id.re_hdreco_img), item.img);
        holder.setText(R.id.re_hdreco_name, item.name);
        holder.setText(R.id.re_hdreco_cj, item.manufacturerName);//厂家
        holder.setText(R.id.re_hdreco_gg, item.specification);//规格

        if (item.isPriceEnable()) {
            holder.setText(R.id.re_hdreco_prcie, BankTools.showRmbMoney(item.getSellingPrice()));//显示会员价
        } else {
            holder.setText(R.id.re_hdreco_prcie, "审核中");
        }

        // Both parses share one try. A bad selling price leaves both values at 0, and a bad retail
        // price leaves only priceYj at 0; either way the retail price stays hidden.
        double price = 0;
        double priceYj = 0;
        try {
            price = Double.parseDouble(item.getSellingPrice());
            priceYj = Double.parseDouble(item.getRetailPrice());
        } catch (Exception e) {
        }
        // Example: selling "12.50" and retail "15.00" gives 15 > 12.5 > 0.009, so the retail price
        // shows struck through. Equal prices, or a zero selling price, hide it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && price > 0.009 && priceYj > price) {
            holder.setText(R.id.re_hdreco_yprice, BankTools.showRmbMoney(item.getRetailPrice()));//显示原价
            ((TextView) holder.getView(R.id.re_hdreco_yprice)).getPaint().setFlags(((TextView) holder.getView(R.id.re_hdreco_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setGone(R.id.re_hdreco_yprice, true);
        } else {
            holder.setGone(R.id.re_hdreco_yprice, false);
        }
    }
}
