/*
 * Shows one page-based list of the user's paid-service orders, filtered by the integer type passed
 * through newInstance. onCreate reads the type back from the arguments. The type then decides
 * which orders requestData asks the server for, which empty-state hint is shown, and which icon
 * each row gets. The base list fragment calls requestData with a page number and builds rows
 * through onCreateRvViewHolder and onBindRvViewHolder. Each row's pay button opens a payment flow
 * for that row's order.
 */
package com.rendador.yjc.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderRecharge;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;

import java.util.Arrays;

public class IncrementOrderFragment  extends BaseListFragment {

    /**
     * Stays 0 when the fragment has no arguments. That value gets the generic empty hint and
     * leaves row icons as the layout sets them.
     */
    private int type = 0;

    /**
     * Use this factory instead of the constructor so the type is kept in the arguments bundle and
     * survives fragment recreation.
     */
    public static IncrementOrderFragment newInstance(int type) {

        Bundle args = new Bundle();
        IncrementOrderFragment fragment = new IncrementOrderFragment();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle =  getArguments();
        if (bundle != null) {
            type = bundle.getInt("type",0);
        }
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildOrderRechargeApi(type,page)
                .submit(new RequestBack<ResponseData<PageResult<OrderRecharge>>>() {
                    @Override
                    public void onSuccess(ResponseData<PageResult<OrderRecharge>> response) {
                        // Only code "000000" with non-null content counts as success. Any other
                        // response still finishes the page with null data and shows the server's
                        // message.
                        if (response.getCode().equals("000000") && response.getContent() != null) {
                            setRequestData(page,response.getContent().getData());
                        } else {
                            setRequestData(page,null);
                            CmToast.showLong(getContext(),response.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR error) {
                        // A network failure is reported as page 0 with no data, plus a fixed toast
                        // asking the user to check the connection.
                        setRequestData(0,null);
                        CmToast.showLong(getContext(),"查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,parent,false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        // Types 1000 and 1001 each get their own hint text; every other value gets the generic
        // one.
        if (type == 1000) {
            tvHint.setText("暂无充值包订单~");
        } else if (type == 1001) {
            tvHint.setText("暂无购券订单~");
        } else {
            tvHint.setText("暂无相关订单~");
        }
        return view;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_increment_order_recharge,parent,false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        viewHolder.bindData((OrderRecharge) getData(position));
    }


    /**
     * A non-static inner class, so bindData and the pay click can read the fragment's type,
     * resources and activity.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        @BindView(R.id.tv_price_title)
        TextView tvPriceTitle;

        /**
         * The order last bound to this row, which the pay click reads. Rows are recycled, so
         * bindData replaces it on every bind.
         */
        private OrderRecharge data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void bindData(OrderRecharge orderData) {
            this.data = orderData;

            tvTime.setText(orderData.getCreateTime());
            tvOrder.setText("订单编号："+orderData.getOrderNumber());
            tvName.setText(orderData.getName());
            tvPrice.setText(BankTools.showRmbMoney(orderData.getSellingPrice()));
            // A negative status means cancelled whatever the payment value. Otherwise payment 1
            // means completed, and any other value means awaiting payment, the only case that
            // shows the pay button. Each branch resets the status color, both price colors and the
            // pay button's visibility so a recycled row does not keep the previous order's look.
            if (orderData.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvPriceTitle.setText("订单金额：");
                tvStatus.setTextColor(getResources().getColor(R.color.C1));
                tvPrice.setTextColor(Color.parseColor("#333333"));
                tvPriceTitle.setTextColor(Color.parseColor("#333333"));
                tvBtnPay.setVisibility(View.GONE);
            } else {
                if (orderData.getPayment() == 1) {
                    //已付款
                    tvStatus.setText("已完成");
                    tvStatus.setTextColor(getResources().getColor(R.color.C1));
                    tvPrice.setTextColor(Color.parseColor("#333333"));
                    tvPriceTitle.setTextColor(Color.parseColor("#333333"));
                    tvBtnPay.setVisibility(View.GONE);
                } else {
                    tvStatus.setText("待付款");
                    tvStatus.setTextColor(getResources().getColor(R.color.C11));
                    tvPrice.setTextColor(Color.parseColor("#EA4346"));
                    tvPriceTitle.setTextColor(Color.parseColor("#EA4346"));
                    tvBtnPay.setVisibility(View.VISIBLE);
                }
            }
            // Other types set no image here, so the row keeps its layout's image.
            if (type == 1000) {
                ivImg.setImageResource(R.drawable.icon_increment_2);
            } else if (type == 1001) {
                ivImg.setImageResource(R.drawable.icon_increment_1);
            }

        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // Reads the order stored by the latest bindData call. It passes that order's number
            // for two arguments, its selling price, and a fixed list of 1 and 2.
            Tools.showPay(getActivity(), 3,data.getOrderNumber(),data.getOrderNumber(),data.getSellingPrice(), Arrays.asList(new Integer[]{1,2}),false);
        }
    }
}
