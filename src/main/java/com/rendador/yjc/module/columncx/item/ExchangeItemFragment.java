/*
 * Lists exchange goods in DataListFragment rows inflated from item_promotion_exchange_unit.
 * bindData fills a holder from the HomeItem at its position. It hides the tips line when the
 * description is empty and hides the gift price views when that price is not above 0.006. The buy
 * button opens GoodsDelActivity with the item's id.
 */
package com.rendador.yjc.module.columncx.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.ui.old.DataListFragment;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.BankTools;

/**
 * 兑换
 */
public class ExchangeItemFragment extends DataListFragment {

    public static ExchangeItemFragment newInstance() {
        Bundle args = new Bundle();
        ExchangeItemFragment fragment = new ExchangeItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_promotion_exchange_unit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder = (UnitViewHolder) holder;
        // Each entry from getData is cast to HomeItem; any other type throws ClassCastException.
        viewHolder.bindData((HomeItem) getData(position));
    }


    class UnitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_img_bg_hg)
        ImageView ivImgBgHg;
        @BindView(R.id.tv_price_hg)
        TextView tvPriceHg;

        /**
         * The item from the latest bindData call, whose id onViewClicked uses.
         */
        HomeItem data;

        public UnitViewHolder(Context context, @NonNull View itemView) {
            super(itemView);

            // This one call sets the fields and also connects the tv_btn_buy click through the
            // matching binding class.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(HomeItem data) {
            this.data = data;

            ImgDown.loadGoods(ivImg, data.getImg());
            tvName.setText(data.getName());
            tvCompany.setText(data.getManufacturerName());
            tvModel.setText(data.getSpecification());
            // The text is set in both branches so a reused row never keeps an old description, and
            // a null or empty description hides the line.
            if (TextUtils.isEmpty(data.getDesc())) {
                tvTips.setText(data.getDesc());
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(data.getDesc());
                tvTips.setVisibility(View.VISIBLE);
            }
            // Prices here use showMoney, unlike the showRmbMoney used by the special-offer list.
            tvPrice.setText(BankTools.showMoney(data.getSellingPrice()));
            // The double is compared with a small margin rather than zero: 0.005 hides the badge
            // image and price, and 0.01 shows both.
            if (data.getGiftPrice() > 0.006) {
                tvPriceHg.setText(BankTools.showMoney(data.getGiftPrice()));
                ivImgBgHg.setVisibility(View.VISIBLE);
                tvPriceHg.setVisibility(View.VISIBLE);
            } else {
                ivImgBgHg.setVisibility(View.GONE);
                tvPriceHg.setVisibility(View.GONE);
            }
        }

        /**
         * Runs through the binding class's debounced listener on tv_btn_buy and opens details for
         * the latest bound item.
         */
        @OnClick(R.id.tv_btn_buy)
        public void onViewClicked() {
            GoodsDelActivity.start(getContext(), data.getId());
        }
    }
}
