/*
 * Shows a list of coupons and lets the user claim them one at a time by tapping a row, or all at
 * once through the receive button wired in init. setData hands the unit's own items to the base
 * class with setGoodsData, and the base class creates and binds CouponHolder rows, each reading
 * its HomeItem with getGoods. Both claim paths submit a CommonApi request. On the success code
 * they shrink the list from getAllGoods and call updateGoodsUi. Otherwise they toast the server
 * message, or a network message if the request fails. onClickMore opens CouponListActicity.
 */
package com.rendador.yjc.main.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.HomeUnit;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.coupon.CouponListActicity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：优惠券活动
 */
public class CouponListFragment extends BaseActivitFrament {


    public static CouponListFragment newInstance() {
        Bundle args = new Bundle();
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike the sub-topic fragments, coupons come straight from the unit's items and no carousel
     * data is set. A null unit or a null item list becomes an empty list.
     */
    public void setData(HomeUnit topic) {
        if (topic == null || topic.getItems() == null) {
            setGoodsData(new ArrayList<>());
        } else {
            setGoodsData(topic.getItems());
        }
    }
    @Override
    public void onClickMore() {
       CouponListActicity.start(getContext());
    }

    @Override
    public void onClickBottomAdv() {

    }

    @Override
    protected void init() {
        setTitleImageView("领券中心", "更多好券");
        setBtnReceiveListener(v -> {
            receiveAll();
        });
    }

    /**
     * Every coupon in the current list is sent in one request, with ids collected in list order.
     * On success the whole list is emptied before the redraw. On a non-success code or a failure
     * the list is left as it was.
     */
    public void receiveAll() {
        List<HomeItem> goods = (List<HomeItem>) getAllGoods();
        List<Integer> couponIds = new ArrayList<>();
        for (HomeItem item : goods) {
            couponIds.add(Integer.valueOf(item.getId()));
        }
        CommonApi.buildCouponReceiveAllApi(couponIds).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> result) {
                // Only the code "000000" counts as success, here and in receive.
                if (result.getCode().equals("000000")) {
                    CmToast.showLong(getContext(), "领取成功");
                    getAllGoods().clear();
                    updateGoodsUi();
                } else {
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected int getGoodShopType() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_home_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponHolder hod = (CouponHolder) holder;
        hod.setPosition(position);
    }

    class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvNum;
        private TextView tvInfo;
        private HomeItem homeItem;

        public CouponHolder(@NonNull View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvInfo = itemView.findViewById(R.id.tv_conditions);
            itemView.setOnClickListener(this);
        }

        public void setPosition(int position) {
            homeItem = (HomeItem) getGoods(position);
            // The pattern gives up to two decimals, no trailing zeros and at least one integer
            // digit. So 10.0 shows as "10", 5.5 as "5.5", 3.456 as "3.46" and 0.5 as "0.5".
            DecimalFormat df = new DecimalFormat("######0.##");
            tvNum.setText("" + df.format(homeItem.getDenomination()));
            tvInfo.setText("满" + df.format(homeItem.getUseCondition()) + "元可用");
        }

        @Override
        public void onClick(View v) {
            // A tap claims only the coupon last bound to this holder.
            receive(homeItem);
        }

        public void receive(HomeItem homeItem) {
            CommonApi.buildCouponreceiveApi("" + homeItem.getId()).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onSuccess(ResponseData<String> result) {
                    if (result.getCode().equals("000000")) {
                        // remove matches by equals, so only the claimed coupon drops out and the
                        // other unclaimed rows stay after updateGoodsUi redraws.
                        getAllGoods().remove(homeItem);
                        updateGoodsUi();
                        CmToast.showLong(getContext(), "领取成功,请前往资产中心查看");
                    } else {
                        CmToast.showLong(getContext(), result.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
                }

                @Override
                public void onStart() {

                }
            });
        }
    }
}
