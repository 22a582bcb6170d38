/*
 * Shows the coupon packs that can be bought and starts payment for the one picked. The activity
 * reuses the common list layout and places CouponBuyFragment in it. The fragment loads all packs
 * in one request and shows name, remark and price per row. Its buy button calls buy, which creates
 * an order on the server and passes the returned order number and price to Tools.showPay.
 * CouponPool is the row type shared by the list request, the row views and the buy call.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderRecharge;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 购买优惠券 (/buy119ticket): 列出可购买的优惠券包, 购买时下单并打开支付
 */
public class CouponReceiveActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponReceiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initView() {
        setTitleText("优惠券购买");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.common_list_content, CouponBuyFragment.newInstance())
                .commit();
    }

    /**
     * 可购买的优惠券包列表
     */
    public static class CouponBuyFragment extends BaseListFragment {

        public static CouponBuyFragment newInstance() {
            Bundle args = new Bundle();
            CouponBuyFragment fragment = new CouponBuyFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Only refresh is turned on here; load-more is left to the base class default.
         */
        @Override
        protected boolean canRefresh() {
            return true;
        }

        @Override
        protected View createRefreshEmptyView(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
            ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无可购买的优惠券~");
            return view;
        }

        @Override
        protected void requestData(final int page) {
            // The request takes no page number, so whatever page is asked for, the same full list
            // comes back and is handed over under that page.
            CommonApi.buildActivitsCouponApi().submit(new RequestBack<ResponseData<List<CouponPool>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<List<CouponPool>> data) {
                    if ("000000".equals(data.getCode())) {
                        // A success with null content is passed through as null, as on the failure
                        // paths, which also report null for the page.
                        setRequestData(page, data.getContent());
                    } else {
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }
            });
        }

        @Override
        protected RecyclerView.ViewHolder onCreateRvViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_deposit, parent, false));
        }

        @Override
        protected void onBindRvViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bindData((CouponPool) getData(position));
        }

        private void buy(CouponPool item) {
            // Only the pack id is sent. The price used for payment is the one the server returns
            // in the order, not item.sellingPrice.
            CommonApi.buildBuyCouponApi(item.id).submit(new RequestBack<ResponseData<OrderRecharge>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<OrderRecharge> data) {
                    if ("000000".equals(data.getCode()) && data.getContent() != null) {
                        OrderRecharge order = data.getContent();
                        // Tools.showPay receives 3, the order number in two positions, the
                        // server's selling price, a fixed list of 1 and 2, and false.
                        Tools.showPay(getActivity(), 3, order.getOrderNumber(), order.getOrderNumber(), order.getSellingPrice(), Arrays.asList(new Integer[]{1, 2}), false);
                    } else {
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }
            });
        }

        /**
         * 一个可购买的优惠券包: 支付 sellingPrice, 内容见 remark
         */
        public static class CouponPool implements Serializable {
            public int id;
            public String name;
            /**
             * Formatted by BankTools.showRmbMoney in the row, so it is the price the user sees
             * before buying.
             */
            public double sellingPrice;
            public String remark;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView tvName, tvInfo, tvPrice, tvBtnBuy;
            /**
             * Holds the pack last bound to this row. The listener set once in the constructor
             * reads it at click time, so a recycled row buys the pack it currently shows.
             */
            CouponPool item;

            ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                tvInfo = itemView.findViewById(R.id.tv_info);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvBtnBuy = itemView.findViewById(R.id.tv_btn_buy);
                tvBtnBuy.setOnClickListener(v -> buy(item));
            }

            void bindData(CouponPool item) {
                this.item = item;
                tvName.setText(item.name);
                tvInfo.setText(item.remark);
                tvPrice.setText(BankTools.showRmbMoney(item.sellingPrice));
            }
        }
    }
}
