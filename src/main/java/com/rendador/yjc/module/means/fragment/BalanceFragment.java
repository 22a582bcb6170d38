/*
 * Shows the account balance and its records as one list that can be refreshed and paged, built on
 * BaseListFragment. onCreateTopView inflates the header and keeps its amount view in tvNum, and
 * initData then asks for the balance and writes it there. The base class asks for each page
 * through requestData, and the answer goes back through setRequestData. ItemViewHolder binds each
 * NewMeans record that the base class holds to a row.
 */
package com.rendador.yjc.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.NewMeans;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;

/**
 * Account balance: its records, paged from buildBalanceMeansApiBut, under a header whose balance
 * comes from buildBalanceMeansApiTop. Rows bind the same NewMeans fields as RechargeFragment.
 */
public class BalanceFragment extends BaseListFragment {
    /**
     * Set in onCreateTopView and written only by the balance callback in initData, so the header
     * must exist before that answer arrives.
     */
    private TextView tvNum;

    public static BalanceFragment newInstance() {
        Bundle args = new Bundle();
        BalanceFragment fragment = new BalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        ivImg.setImageResource(R.drawable.icon_means_top_img_6);
        tvTitle.setText("当前余额");
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHimt = view.findViewById(R.id.tv_hint);
        tvHimt.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The balance is asked for once per initData, apart from the paged records; a failed call
        // or a bad code only shows a toast and leaves the header amount as the layout has it.
        CommonApi.buildBalanceMeansApiTop().submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // "000000" is the success code, as in requestData; any other code shows the
                // server's own message instead of an amount.
                if (data.getCode().equals("000000")) {
                    tvNum.setText(BankTools.showMoney(data.getContent()));
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected void requestData(int page) {
        CommonApi.buildBalanceMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                if (data.getCode().equals("000000")) {
                    // The page number the base class asked for goes back with that page's records.
                    setRequestData(page, data.getContent().getData());
                } else {
                    // Every outcome ends in setRequestData, with null on a bad code or a failed
                    // call, so each page request the base class starts always gets an answer.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The cast holds because the only records this list is given are the NewMeans pages that
        // requestData passes back.
        NewMeans means = (NewMeans) getData(position);
        viewHolder.bindData(means);
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvInfo, tvPrice, tvTime;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvInfo = view.findViewById(R.id.tv_info);
            tvPrice = view.findViewById(R.id.tv_price);
            tvTime = view.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans means) {
            // A null or empty remark shows the fallback title "其他" rather than a blank one.
            if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            if (!TextUtils.isEmpty(means.getOrderNumber())) {
                // An order number of one character is shown as none, the same as a missing one:
                // "7" gives "订单编号：无", while "A12" gives "订单编号：A12".
                if (means.getOrderNumber().length() >= 2) {
                    tvInfo.setText("订单编号：" + means.getOrderNumber());
                } else {
                    tvInfo.setText("订单编号：无");
                }
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A type above 0 shows the value after "- " in red, and a type of 0 or below shows it
            // after "+ " in green: type 1 with value 20 gives "- 20", and type 0 with value 20
            // gives "+ 20".
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + means.getNumericalValue());
            }

            // The time is shown as the server sent it, with no formatting.
            tvTime.setText(means.getCreateTime());
        }
    }

}
