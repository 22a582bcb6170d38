/*
 * Fills a home-page block of seasonal best-sellers and a carousel. setData finds the
 * hotSeasonItems and hotSeasonCarousel sub-topics of a HomeUnit and passes their items to
 * setGoodsData and setAdvData. The base class builds and binds RecommendViewHolder rows, which
 * fetch their HomeItem with getGoods and show the image, name, selling price and specification.
 * Unlike the sibling goods fragments, this one keeps no context field and inflates from
 * getContext() each time. Row taps go to skipGoods with the bound item.
 */
package com.rendador.yjc.main.home.activity;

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
import java.util.List;

/**
 * 功    能：当季热销
 */
public class HeatGoodFragment extends BaseActivitFrament {


    public static HeatGoodFragment newInstance() {
        Bundle args = new Bundle();
        HeatGoodFragment fragment = new HeatGoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null topic or a null sub-topic list resets both lists to empty. Otherwise only matching
     * tags are applied, the last duplicate wins, and no match leaves the previous data in place.
     */
    public void setData(HomeUnit topic) {
        if (topic == null || topic.getSubTopic() == null) {
            setGoodsData(new ArrayList<>());
            setAdvData(new ArrayList<>());
            return;
        }
        List<HomeUnit> homes = topic.getSubTopic();
        for (HomeUnit home : homes) {
            if ("hotSeasonItems".equals(home.getPosition())) {
                setGoodsData(home.getItems());
            } else if ("hotSeasonCarousel".equals(home.getPosition())) {
                setAdvData(home.getItems());
            }
        }
    }

    @Override
    public void onClickMore() {

    }

    @Override
    public void onClickBottomAdv() {

    }

    @Override
    protected void init() {
        // Only the title is set here. No button listener or context is prepared, unlike
        // CouponListFragment.
        setTitleImageView("当季热销", "");
    }

    @Override
    protected int getGoodShopType() {
        // The value is 2 here, as in ChineGoodFragment and FamilyGoodFragment; the others return
        // 0.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_activit_centent_djrx, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RecommendViewHolder is ever created, so the cast cannot pick the wrong type.
        RecommendViewHolder hold = (RecommendViewHolder) holder;
        hold.setPosition(position);
    }

    /**
     * 推荐商品
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImg;
        private TextView tvName;
        private TextView tvPrice;
        private HomeItem goods;
        private TextView tvModel;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvModel = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            // goods is replaced on every bind, so onClick always refers to the item currently
            // shown in this holder.
            goods = (HomeItem) getGoods(position);
            ImgDown.loadGoods(ivImg, goods.getImg());
            tvName.setText(goods.getName());
            tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            tvModel.setText(goods.getSpecification());
        }


        @Override
        public void onClick(View v) {
            skipGoods(goods);
        }
    }
}
