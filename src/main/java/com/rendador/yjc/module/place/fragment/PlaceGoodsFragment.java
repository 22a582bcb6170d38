/*
 * Fills the base goods list fragment with PlaceGoods. setPlaceGoods hands the goods to the base
 * class as plain objects, and the base class calls back into bindImg, bindViewHolder and
 * onItemClick for each item. Each of these callbacks ignores any model that is not a PlaceGoods. A
 * row shows name, maker, specification, expiry, price and cart count, plus an optional discount
 * and final price, and a gift list when the first gift has a positive quantity. Tapping a row
 * opens the goods detail screen.
 */
package com.rendador.yjc.module.place.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.base.GiftNewAdapter;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.ui.fragments.BaseGoodsListFragment;

import java.util.ArrayList;
import java.util.List;

public class PlaceGoodsFragment extends BaseGoodsListFragment {

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static PlaceGoodsFragment newInstance() {
        Bundle args = new Bundle();
        PlaceGoodsFragment fragment = new PlaceGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the goods into a List<Object> because setData takes objects, one entry per goods in
     * the same order; goods must not be null.
     */
    public void setPlaceGoods(List<PlaceGoods> goods) {
        List<Object> list = new ArrayList<>();
        for (PlaceGoods good : goods) {
            list.add(good);
        }
        setData(list);
    }

    @Override
    public void bindImg(ImageView imageView, Object model) {
        if (model instanceof PlaceGoods) {
            PlaceGoods good = (PlaceGoods) model;
            ImgDown.loadGoods(imageView, good.getThumbnail());
        }
    }

    @Override
    public void bindViewHolder(GoodsViewHolder holder, Object model) {
        if (model instanceof PlaceGoods) {
            PlaceGoods good = (PlaceGoods) model;
            ImgDown.loadGoods(holder.ivIcon, good.getThumbnail());
            holder.tvName.setText(good.getName());
            holder.tvCompany.setText(good.getManufacturerName());
            holder.tvModel.setText("规格：" + good.getSpecification());
            // An empty or null expiry shows 无 (none) instead of a formatted date.
            if (TextUtils.isEmpty(good.getExpirationDate())) {
                holder.tvDate.setText("有效期至：无");
            } else {
                holder.tvDate.setText("有效期至：" + TimeTools.getDateTimeFormat(good.getExpirationDate()));
            }
            holder.tvMoney.setText(BankTools.showRmbMoney(good.getPrice()));
            holder.tvNum.setText("X" + good.getCartNumber());

            // The discount and final-price rows are hidden when their string is empty or null, but
            // their text is still set on every bind.
            holder.tv_money_con.setVisibility(TextUtils.isEmpty(good.getConcessionPrice()) ? View.GONE : View.VISIBLE);
            holder.tv_money_arr.setVisibility(TextUtils.isEmpty(good.getArrivalPrice()) ? View.GONE : View.VISIBLE);
            holder.tv_money_con.setText("优惠: -" + BankTools.showRmbMoney(good.getConcessionPrice()));
            holder.tv_money_arr.setText("到手价: " + BankTools.showRmbMoney(good.getArrivalPrice()));




            // The gift block shows only when the list is non-empty and the first gift's giveaway
            // quantity is above zero; later gifts are not checked. A new adapter is built on each
            // bind.
            if (good.getGiftGoodsViews() != null && good.getGiftGoodsViews().size() > 0 && good.getGiftGoodsViews().get(0).getGiveawayQuantity() > 0) {
                holder.vZpUnit.setVisibility(View.VISIBLE);
                GiftNewAdapter<PlaceGoods.GiftGoods> giftAdapter = new GiftNewAdapter<PlaceGoods.GiftGoods>(good.getGiftGoodsViews()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, PlaceGoods.GiftGoods giftGoods) {
                        holder.setText(R.id.tv_zp_name, giftGoods.getName());
                        holder.setText(R.id.tv_zp_num, "X" + giftGoods.getGiveawayQuantity());
                        // The line price is quantity times gift price, so 2 × 3.5 shows 7.
                        holder.setText(R.id.tv_zp_price, BankTools.showRmbMoney(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
                    }
                };
                holder.rvZengPin.setAdapter(giftAdapter);
            } else {
                holder.vZpUnit.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onItemClick(Object model) {
        if (model instanceof PlaceGoods) {
            PlaceGoods good = (PlaceGoods) model;
            // Opens the goods detail screen with this goods id.
            GoodsDelActivity.start(getContext(), good.getId());
        }
    }

}
