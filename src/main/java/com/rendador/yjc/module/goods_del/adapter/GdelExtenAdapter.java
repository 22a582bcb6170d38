/*
 * Binds a recommended goods card: an image with a default fallback, name, specification,
 * manufacturer, tags and a price area. isPriceEnable chooses between two states of the price area.
 * One state is the formatted selling price, with an optional struck-through retail price. The
 * other is a fixed status text with no second price.
 */
package com.rendador.yjc.module.goods_del.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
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

public class GdelExtenAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GdelExtenAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_gdel_prom_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods item) {

        ImgDown.load((ImageView) holder.getView(R.id.re_comm_img), item.getImg(),
                R.drawable.icon_default_goods, R.drawable.icon_default_goods);
        holder.setText(R.id.re_comm_name, item.getName());
        holder.setText(R.id.re_comm_gg, item.getSpecification());
        holder.setText(R.id.re_comm_cj, item.getManufacturerName());
        NewGoodsTabView goods_tab = holder.getView(R.id.re_comm_tab);
        //显示标签
        goods_tab.setData(item.getTags());
        // Stays 0 when the selling price is null or not a number, and that blocks the retail
        // comparison below.
        double price = 0;
        try {
            price = Double.parseDouble(item.getSellingPrice());
        }catch (Exception e){
        }
        if (item.isPriceEnable()){
            holder.setText(R.id.re_comm_price,BankTools.showRmbMoney(item.getSellingPrice()));
            holder.setGone(R.id.re_comm_price_0,true);
            //显示价格
            if (item.isPriceEnable() && item.getRetailPrice() != null && price > 0.009 && item.getRetailPrice() > price) {
                TextView re_comm_price_0 = holder.getView(R.id.re_comm_price_0);
                // ORs the strike-through bit into the existing paint flags instead of replacing
                // them, so flags that are already set stay in place.
                re_comm_price_0.getPaint().setFlags(re_comm_price_0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.re_comm_price_0, BankTools.showRmbMoney(item.getRetailPrice().doubleValue()));
                holder.setGone(R.id.re_comm_price_0,true);
            } else {
                holder.setGone(R.id.re_comm_price_0,false);
            }
        }else {
            holder.setText(R.id.re_comm_price,"审核中");
            holder.setGone(R.id.re_comm_price_0,false);
        }
    }
}
