/*
 * Binds Goods to product rows in re_home_but, showing name, manufacturer, specification, expiry
 * date, price, image and tags. When prices are enabled, a struck-through retail price appears only
 * if it is above a positive selling price. Without price access the price reads as pending review.
 * Add and row taps are exposed as child clicks through the adapter's child-click listener.
 */
package com.rendador.yjc.main.yjc_home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.goods_item.NewGoodsTabView;

import java.util.List;

public class HomeButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeButAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_home_but, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods item) {
        tyListSet(holder, item);
    }

    private void tyListSet(BaseViewHolder holder, Goods goods) {
        // Both views report their taps as child clicks, so the owner of this adapter handles the
        // add-to-cart and open-row actions.
        holder.addOnClickListener(R.id.reg_add);//添加事件监听
        holder.addOnClickListener(R.id.reg_lyout);//添加事件监听
        holder.setText(R.id.reg_name, goods.getName());
        holder.setText(R.id.reg_cj, goods.getManufacturerName());
        holder.setText(R.id.reg_gg, "规格: " + goods.getSpecification());
        holder.setText(R.id.reg_xq, "有效期至: " + goods.getExpirationDate());

        holder.setText(R.id.reg_prcie, BankTools.showRmbMoney(goods.getSellingPrice()));
        // If the selling price does not parse, d stays 0, which later keeps the retail price
        // hidden.
        double d = 0;
        try {
            d = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {

        }
        if (goods.isPriceEnable()) {
            holder.setText(R.id.reg_prcie, BankTools.showRmbMoney(goods.getSellingPrice()));
            // With this library setGone(id, true) makes the view visible. The line is then hidden
            // again below unless the retail condition holds.
            holder.setGone(R.id.reg_yprice, true);
            // For example, selling "12.50" with retail 15.0 shows the retail price struck through.
            // Retail 12.0, or a selling price of "0" or one that does not parse, hides it, because
            // d must exceed 0.009.
            if (goods.isPriceEnable() && goods.getRetailPrice() != null && d > 0.009 && goods.getRetailPrice() > d) {// 有零售价且显示零售价
                TextView textView = (TextView) holder.getView(R.id.reg_yprice);
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.reg_yprice, BankTools.showRmbMoney(goods.getRetailPrice()));
                holder.setGone(R.id.reg_yprice, true);
            } else {
                holder.setGone(R.id.reg_yprice, false);
            }
        } else {
            // Without price access the price text is replaced and the retail line is hidden.
            holder.setText(R.id.reg_prcie, "审核中");
            holder.setGone(R.id.reg_yprice, false);
        }


        ImgDown.load(holder.getView(R.id.reg_img), goods.getImg());

        NewGoodsTabView newGoodsTabView = holder.getView(R.id.reg_tabs);
        newGoodsTabView.setData(goods.getTags());
    }
}
