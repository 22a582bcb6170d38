/*
 * Lists the recharge packages for sale and lets the user buy one. requestData fetches the whole
 * list in one call and hands it to setRequestData, or hands null on a network failure or a
 * non-"000000" code. Each ItemViewHolder keeps the DepositItem it last bound, so its buy button
 * calls buy with the row currently shown. buy places an order for that item's id and, when the
 * server answers with an order, passes the order's number and selling price to Tools.showPay; any
 * other answer only shows a toast.
 */
package com.rendador.yjc.module.increment.fragment;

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

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * The recharge packages on sale (buildActivitsDepositApi). Buying one places a prepaid order
 * (buildBuyDepositApi) and opens its payment, as IncrementOrderFragment pays an unpaid one.
 */
public class DepositFragment extends BaseListFragment {

    /**
     * No arguments are put in the bundle and none are read back, so every instance starts the
     * same.
     */
    public static DepositFragment newInstance() {
        Bundle args = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // The base list shows this view when it has no rows; the hint says there are no recharge
        // packages yet.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无充值套餐~");
        return view;
    }

    @Override
    protected void requestData(final int page) {
        // One list, not paged.
        CommonApi.buildActivitsDepositApi().submit(new RequestBack<ResponseData<List<DepositItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<DepositItem>> data) {
                // Only "000000" counts as success, and its content goes straight to
                // setRequestData. Any other code reports no rows for this page and shows the
                // server's message.
                if (data.getCode().equals("000000")) {
                    setRequestData(page, data.getContent());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A network failure also reports null for the page, like a bad code, but shows a
                // fixed network message instead of a server one.
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_deposit, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((DepositItem) getData(position));
    }

    /**
     * Called from a row's buy button with the item bound to that row. Each tap sends its own order
     * request.
     */
    private void buy(DepositItem item) {
        CommonApi.buildBuyDepositApi(item.id).submit(new RequestBack<ResponseData<OrderRecharge>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<OrderRecharge> data) {
                // Both the success code and a non-null order are needed before paying. A success
                // code with empty content falls to the else branch and only shows the server's
                // message.
                if (data.getCode().equals("000000") && data.getContent() != null) {
                    OrderRecharge order = data.getContent();
                    // The order number is passed in both of the first two order positions, and the
                    // price is the order's selling price as the server returned it. The remaining
                    // literal arguments are passed as they stand.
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
     * One recharge package: pay sellingPrice, get its content (remark).
     */
    public static class DepositItem implements Serializable {
        /**
         * Sent to buildBuyDepositApi when this package is bought.
         */
        public int id;
        public String name;
        /**
         * Shown in the row through BankTools.showRmbMoney.
         */
        public double sellingPrice;
        public String remark;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvInfo, tvPrice, tvBtnBuy;
        /**
         * bindData sets this each time the holder is reused. The click listener is created only
         * once in the constructor, so reading this field at click time is what makes it buy the
         * row now on screen.
         */
        DepositItem item;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvBtnBuy = itemView.findViewById(R.id.tv_btn_buy);
            tvBtnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buy(item);
                }
            });
        }

        void bindData(DepositItem item) {
            this.item = item;
            tvName.setText(item.name);
            tvInfo.setText(item.remark);
            tvPrice.setText(BankTools.showRmbMoney(item.sellingPrice));
        }
    }
}
