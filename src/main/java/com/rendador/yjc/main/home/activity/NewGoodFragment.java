/*
 * Fills a home-page block of newly listed goods and a carousel. setData takes the newArrivalsItems
 * and newArrivalsCarousel sub-topics of a HomeUnit and passes their items to setGoodsData and
 * setAdvData. The base class drives createViewHolder and bindViewHolder, and each
 * RecommendViewHolder reads its HomeItem with getGoods. Each row shows the image, name,
 * specification, selling price and a crossed-out retail price. Inflation uses the context field
 * set in init, so init must run before rows are built. A tap hands the bound item to skipGoods.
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
import java.util.List;

/**
 * 功    能：新品上架
 */
public class NewGoodFragment extends BaseActivitFrament {

    /**
     * This field is assigned in init and read by createViewHolder. It stays null if
     * createViewHolder runs before init.
     */
    private Context context;

    /**
     * The arguments are an empty Bundle, so all content arrives later through setData.
     */
    public static NewGoodFragment newInstance() {
        Bundle args = new Bundle();
        NewGoodFragment fragment = new NewGoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null unit or a null sub-topic list empties both goods and carousel. Any other tags are
     * skipped. When a tag repeats, the later sub-topic overwrites the earlier. If neither tag
     * appears, no setter runs and the old data stays.
     */
    public void setData(HomeUnit topic) {
        if (topic == null || topic.getSubTopic() == null) {
            setGoodsData(new ArrayList<>());
            setAdvData(new ArrayList<>());
            return;
        }
        List<HomeUnit> homes = topic.getSubTopic();
        for (HomeUnit home : homes) {
            if ("newArrivalsItems".equals(home.getPosition())) {
                setGoodsData(home.getItems());
            } else if ("newArrivalsCarousel".equals(home.getPosition())) {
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
        setTitleImageView("新品上架", "");
    }

    @Override
    protected int getGoodShopType() {
        // This returns 0, like CouponListFragment and DayDayFragment; the other three fragments
        // here return 2.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activit_centent_xpsj, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createViewHolder building RecommendViewHolder only.
        RecommendViewHolder hold = (RecommendViewHolder) holder;
        hold.setPosition(position);
    }

    /**
     * 推荐商品
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName;
        private TextView tvPrice;
        private TextView tvModel;
        private TextView tvPriceO;
        private ImageView ivImg;
        private HomeItem goods;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceO = itemView.findViewById(R.id.tv_price_0);
            // Set once here because a recycled holder keeps its TextView and paint, so every
            // rebind stays struck through. Strike-through is added to the paint's other flags.
            tvPriceO.getPaint().setFlags(tvPriceO.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            // Keeping the item lets onClick open the goods bound most recently to this recycled
            // row.
            goods = (HomeItem) getGoods(position);
            ImgDown.loadGoods(ivImg, goods.getImg());
            tvName.setText(goods.getName());
            tvPrice.setText(BankTools.showRmbMoney(goods.getSellingPrice()));
            // The retail price uses the same BankTools.showRmbMoney formatting as the selling
            // price above it.
            tvPriceO.setText(BankTools.showRmbMoney(goods.getRetailPrice()));
            tvModel.setText(goods.getSpecification());
        }


        @Override
        public void onClick(View v) {
            skipGoods(goods);
        }
    }
}
