/*
 * Shows a daily-offer list of goods. setData passes a HomeUnit's items to the base class with
 * setGoodsData, and the base class creates and binds DaynHolder rows. Each row reads its HomeItem
 * with getGoods and shows the image, name, specification, selling price and a struck-through
 * retail price. No carousel data is set here, and onClickMore and onClickBottomAdv do nothing. A
 * tap on a row passes the bound item to skipGoods.
 */
package com.rendador.yjc.main.home.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.BankTools;

import java.util.ArrayList;

/**
 * 功    能：每日特价
 */
public class DayDayFragment extends BaseActivitFrament {

    private Context context;

    public static DayDayFragment newInstance() {
        Bundle args = new Bundle();
        DayDayFragment fragment = new DayDayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null unit becomes an empty list. A non-null unit hands over its items as they are, with no
     * sub-topic lookup.
     */
    public void setData(HomeUnit topic) {
        if (topic != null) {
            setGoodsData(topic.getItems());
        } else {
            setGoodsData(new ArrayList<>());
        }
    }

    @Override
    protected void init() {
        // The context field is assigned here, but createViewHolder in this class inflates from
        // getContext() directly.
        context = getContext();
        setTitleImageView("每日特价", "");
    }

    @Override
    protected int getGoodShopType() {
        // This is the same fixed value CouponListFragment and NewGoodFragment return; the other
        // fragments here return 2.
        return 0;
    }

    @Override
    public void onClickMore() {

    }

    @Override
    public void onClickBottomAdv() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_day, parent, false);
        return new DaynHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder builds only DaynHolder.
        DaynHolder hod = (DaynHolder) holder;
        hod.setPosition(position);
    }

    class DaynHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private TextView tvPrice, tvPrice0;
        private ImageView ivImg;
        private HomeItem goods;
        private TextView tvModel;

        public DaynHolder(@NonNull View itemView) {
            super(itemView);
            // The listener is registered once per holder. onClick reads goods, which setPosition
            // replaces on every bind.
            itemView.setOnClickListener(this);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice0 = itemView.findViewById(R.id.tv_price_0);
        }

        public void setPosition(int position) {
            goods = (HomeItem) getGoods(position);
            ImgDown.loadGoods(ivImg, goods.getImg());
            tvName.setText(goods.getName());
            // Both prices go through BankTools.showRmbMoney, so the selling price and the retail
            // price share one format.
            tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            tvPrice0.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
            // Strike-through is added to the paint's other flags.
            // NewGoodFragment does this once in its holder constructor, which is enough because a
            // recycled view keeps its paint.
            tvPrice0.getPaint().setFlags(tvPrice0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
            tvModel.setText(goods.getSpecification());
        }

        @Override
        public void onClick(View v) {
            skipGoods(goods);
        }
    }
}
