/*
 * Binds recommended goods rows: name, manufacturer, specification, expiry date, selling price or a
 * review label, a struck-through retail price when it is above the selling price, tag chips and a
 * coupon price. Taps on cate_add and on cate_lyout reach the adapter's child click listener.
 */
package com.rendador.yjc.main.live_hv.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.base.TagAdapter;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.List;

public class PlayTjShopListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public PlayTjShopListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_play_tj_shop_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Goods goods) {
        holder.addOnClickListener(R.id.cate_add,R.id.cate_lyout);
        holder.setText(R.id.cate_name, goods.getName());
        holder.setText(R.id.cate_cj, goods.getManufacturerName());
        holder.setText(R.id.cate_gg, "规格: "+goods.getSpecification());
        holder.setText(R.id.cate_xq, "有效期至: "+(TextUtils.isEmpty(goods.getExpirationDate())?"暂无":goods.getExpirationDate()));
        // The selling price arrives as a string; if parsing fails the value stays 0, which hides
        // the retail price below.
        double prcie=0;
        try {
            prcie= Double.parseDouble(goods.getSellingPrice());
        }catch (Exception e){}
        // Retail is shown only with prices enabled, a retail value present, a selling price above
        // 0.009 (so 0.01 passes and 0 does not) and retail above it, e.g. selling "8.5" with
        // retail 10 shows a struck-through 10.
        if(goods.isPriceEnable()&&goods.getRetailPrice()!=null&&prcie>0.009&&goods.getRetailPrice()>prcie){
            holder.setText(R.id.cate_yprice, BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
            ((TextView)holder.getView(R.id.cate_yprice)).getPaint().setFlags(((TextView)holder.getView(R.id.cate_yprice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.setGone(R.id.cate_yprice,true);
        }else{
            holder.setGone(R.id.cate_yprice,false);
        }
        // With prices disabled, 审核中 replaces the price.
        if(goods.isPriceEnable()) {
            holder.setText(R.id.cate_prcie, goods.getSellingPrice()+"");
        }else{
            holder.setText(R.id.cate_prcie, "审核中");
        }
        ImgDown.load((ImageView) holder.getView(R.id.cate_img), goods.getImg());

        // The tag list is hidden when empty, and a new TagAdapter is attached on every bind.
        holder.setGone(R.id.rv_goods_tags, !ListUtils.isEmpty(goods.getTags()));
        RecyclerView rv = holder.getView(R.id.rv_goods_tags);
        rv.setAdapter(new TagAdapter(goods.getTags()));
        // Turning off nested scrolling leaves scrolling gestures to the outer list.
        rv.setNestedScrollingEnabled(false);

        // The coupon row shows only for a positive coupon price.
        if (goods.getCouponPrice() != null && goods.getCouponPrice() > 0) {
            holder.setGone(R.id.ll_coupon, true);
            holder.setText(R.id.tv_price_coupon, BankTools.showRmbMoney(goods.getCouponPrice().doubleValue()));
        } else {
            holder.setGone(R.id.ll_coupon, false);
        }
    }
}
