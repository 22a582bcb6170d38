/*
 * Shows special-offer goods in a three-column list on a white background, built on
 * DataListFragment. Each cell inflates item_promotion_discount_unit into a UnitViewHolder.
 * bindData fills the cell from the HomeItem at that position, and a tap on the cell opens
 * GoodsDelActivity with the item's id. The load view supplies only an empty-list layout.
 */
package com.rendador.yjc.module.columncx.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.rendador.yjc.R;
import com.rendador.yjc.base.load.CustomLoadMutual;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;

/**
 * 特价（3列）
 */
public class DiscountItemFragment extends DataListFragment {

    /**
     * No arguments are needed, but an empty Bundle is still set, so getArguments returns a Bundle
     * rather than null.
     */
    public static DiscountItemFragment newInstance() {

        Bundle args = new Bundle();

        DiscountItemFragment fragment = new DiscountItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        setDataViewBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only createEmptyView inflates a layout; the fail, loading and load states each return
        // null instead of a view.
        loadView.setLoadMutual(new CustomLoadMutual(getContext()) {
            @Override
            public View createFaillView(ViewGroup container) {
                return null;
            }

            @Override
            public View createEmptyView(ViewGroup container) {
                return LayoutInflater.from(DiscountItemFragment.this.getContext()).inflate(R.layout.xbase_lv_default_empty, container, false);
            }

            @Override
            public View createLoadingView(ViewGroup container) {
                return null;
            }

            @Override
            public View createLoadView(ViewGroup container) {
                return null;
            }
        });

    }

    @Override
    protected int getColumn() {
        // Three goods cells per row.
        return 3;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_discount_unit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder = (UnitViewHolder) holder;
        // Every entry from getData is cast to HomeItem, so any other type throws
        // ClassCastException here.
        viewHolder.bindData((HomeItem) getData(position));
    }


    /**
     * One goods cell, which is also the click listener for its whole item view.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_price_0)
        TextView tvPrice0;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;

        /**
         * The item bound most recently; onClick reads its id.
         */
        HomeItem data;

        public UnitViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            // Binding has to come first, because the next statement uses tvPrice0.
            ButterKnife.bind(this, itemView);

            // Strike-through is added to the paint's other flags. The market price is drawn struck
            // through.
            tvPrice0.getPaint().setFlags(tvPrice0.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem data) {
            this.data = data;

            ImgDown.loadGoods(ivImg, data.getImg());
            tvTag.setText(data.getPreferentialPercent());
            // Both prices go through showRmbMoney, so the selling price and the struck market
            // price use the same format.
            tvPrice.setText(BankTools.showRmbMoney(data.getSellingPrice()));
            tvPrice0.setText(BankTools.showRmbMoney(data.getMarketPrice()));
            tvName.setText(data.getName());
            tvModel.setText(data.getSpecification());
        }

        @Override
        public void onClick(View v) {
            // Holders are reused, so this opens the item from the latest bindData call, not the
            // first one.
            GoodsDelActivity.start(getContext(), data.getId());
        }
    }


}
