/*
 * Paged list of balance log entries with pull-to-refresh and load-more turned on. requestData
 * fetches a page through CommonApi and hands the page's data list straight to setRequestData. On
 * an error code or network failure it passes null and shows a toast. Every row uses one layout and
 * holder. The holder derives a title from the remarks, an order-number line, a signed and coloured
 * amount, and a time.
 */
package com.rendador.yjc.module.means.other;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.yxm.HongBaoLogs;
import com.rendador.yjc.dao.CommonApi;

public class HongBaoLogsFragment extends BaseListFragment {
    public static HongBaoLogsFragment newInstance() {
        Bundle bundle = new Bundle();
        HongBaoLogsFragment fragment = new HongBaoLogsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        setDataViewBackgroundColor(Color.parseColor("#f1f2f6"));
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return view;
    }

    /**
     * Both switches return true, so the base list offers refresh and paging.
     */
    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildHongBaoLogs(page).submit(new RequestBack<ResponseData<JpfPageResult<HongBaoLogs.Data>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<HongBaoLogs.Data>> data) {
                if (data.getCode().equals("000000")){
                    // There is no regrouping here, unlike the withdrawal list, so each row maps to
                    // one entry.
                    setRequestData(page, data.getContent().getData());
                }else {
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

    /**
     * There is only one layout, so the view type is ignored.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    /**
     * Casts each element to HongBaoLogs.Data, so the list may hold only that type.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((HongBaoLogs.Data) getData(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);

        }

        public void bindData(HongBaoLogs.Data data) {
            // Title is the part of the remarks before the first ':'
            if (!TextUtils.isEmpty(data.getRemarks())) {
                // index > 0 means a colon exists and is not the first character, e.g. "Refund:123"
                // gives "Refund". With no colon, or a leading colon, the whole remarks text is
                // shown.
                int index = data.getRemarks().indexOf(":");
                if (index > 0) {
                    tvTitle.setText(data.getRemarks().substring(0, index));
                } else {
                    tvTitle.setText(data.getRemarks());
                }
            } else {
                tvTitle.setText("其他");
            }

            // Order numbers shorter than two characters count as absent, e.g. "7" shows 无.
            if (!TextUtils.isEmpty(data.getOrderSn()) && data.getOrderSn().length() >= 2) {
                tvInfo.setText("订单编号：" + data.getOrderSn());
            } else {
                tvInfo.setText("订单编号：无");
            }

            String str = data.getMoney();
            // Any '-' anywhere marks the amount as outgoing, shown red and unchanged, e.g.
            // "-5.00". Otherwise "5.00" becomes "+ 5.00" in green.
            if (str.contains("-")) {
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
                tvPrice.setText(str);
            } else {
                tvPrice.setText("+ " + str);
                tvPrice.setTextColor(Color.parseColor("#1db807"));
            }

            // The row shows the entry's update time, not its creation time.
            tvTime.setText(data.getUpdatedAt());
        }
    }
}
