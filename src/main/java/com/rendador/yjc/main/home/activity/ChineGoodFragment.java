/*
 * Fills one home-page block with goods and a carousel. setData picks both lists out of a
 * HomeUnit's sub-topics by their position tags and hands them to the base class through
 * setGoodsData and setAdvData. The base class then calls createViewHolder and bindViewHolder for
 * each row, and each RecommendViewHolder reads its HomeItem by position with getGoods and shows
 * the image, name, specification and selling price. Inflation uses the context field set in init,
 * so init must run before any row is created. A tap on a row passes the bound item to skipGoods.
 */
package com.rendador.yjc.main.home.activity;

import android.content.Context;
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
 * 功    能：中药相关
 */
public class ChineGoodFragment extends BaseActivitFrament {

    private Context context;

    /**
     * The arguments are an empty Bundle, so a new instance holds no goods until setData is called.
     */
    public static ChineGoodFragment newInstance() {
        Bundle args = new Bundle();
        ChineGoodFragment fragment = new ChineGoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null topic or a null sub-topic list clears both lists. Otherwise each sub-topic is matched
     * on its position. If two share a tag, the later one wins. If none matches, neither setter is
     * called and the earlier data stays.
     */
    public void setData(HomeUnit topic) {
        if (topic == null || topic.getSubTopic() == null) {
            setGoodsData(new ArrayList<>());
            setAdvData(new ArrayList<>());
            return;
        }
        List<HomeUnit> homes = topic.getSubTopic();
        for (HomeUnit home : homes) {
            if ("chineseMedicineItems".equals(home.getPosition())) {
                setGoodsData(home.getItems());
            } else if ("chineseMedicineCarousel".equals(home.getPosition())) {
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
        context = getContext();
        setTitleImageView("中药饮片", "");
    }

    @Override
    protected int getGoodShopType() {
        // This is the same fixed value FamilyGoodFragment and HeatGoodFragment return; the other
        // fragments here return 0.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_centent_zyyp, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder builds only RecommendViewHolder.
        RecommendViewHolder hold = (RecommendViewHolder) holder;
        hold.setPosition(position);
    }

    /**
     * 推荐商品
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivImg;
        private TextView tvName;
        private TextView tvNorm;
        private TextView tvPrice;
        private HomeItem goods;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNorm = itemView.findViewById(R.id.tv_model);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            // The item is kept so onClick opens the goods last bound to this recycled view, not
            // the first one.
            goods = (HomeItem) getGoods(position);
            ImgDown.loadGoods(ivImg, goods.getImg());
            tvName.setText(goods.getName());
            tvNorm.setText(goods.getSpecification());
            tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
        }


        @Override
        public void onClick(View v) {
            skipGoods(goods);
        }
    }
}
