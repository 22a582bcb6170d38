/*
 * Shows the user's boutique points and the records behind them, as a list that can refresh and
 * load more pages. Every page request goes to buildBoutiqueMeansApi. A "000000" answer writes its
 * amount into the header's tvNum and hands its use logs to setRequestData as that page's rows. Any
 * other answer, or a network failure, reports null for the page and shows a toast. Rows bind
 * Means.LogItem fields with the same layout and rules as the other means lists: a remark with a
 * fallback, an order id, and a signed, colored value.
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
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.Means;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.BankTools;

/**
 * Boutique points (精品积分): one request per page, buildBoutiqueMeansApi, gives both the points
 * shown in the header and the page of records.
 */
public class BoutiqueFragment extends BaseListFragment {
    /**
     * Assigned only in onCreateTopView, before any page arrives.
     */
    private TextView tvNum;

    /**
     * Takes no arguments; the bundle is empty.
     */
    public static BoutiqueFragment newInstance() {
        Bundle args = new Bundle();
        BoutiqueFragment fragment = new BoutiqueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        // This is the same header layout that BalanceFragment uses, with its own icon and title.
        // tvNum is kept so that page responses can update the amount.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        tvNum = view.findViewById(R.id.tv_num);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        ivImg.setImageResource(R.drawable.icon_means_top_img_3);
        tvTitle.setText("当前精品积分");
        return view;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHimt = view.findViewById(R.id.tv_hint);
        tvHimt.setText("暂无相关记录~");
        return view;
    }

    /**
     * The header is not loaded separately: each page's response carries the amount too.
     */
    @Override
    protected void requestData(int page) {
        CommonApi.buildBoutiqueMeansApi(page).submit(new RequestBack<ResponseData<Means>>() {
            @Override
            public void onSuccess(ResponseData<Means> data) {
                if (data.getCode().equals("000000")) {
                    // The header is rewritten by every successful page, the first one or a later
                    // one, so it always shows the amount from the latest response.
                    tvNum.setText(BankTools.showMoney(data.getContent().getAmount()));
                    setRequestData(page, data.getContent().getUseLogs());
                } else {
                    // On a bad code the header keeps whatever amount it showed before, and only
                    // the page's rows are reported as empty.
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
        // The rows are Means.LogItem, the element type of getUseLogs, so this cast matches what
        // setRequestData was given.
        Means.LogItem means = (Means.LogItem) getData(position);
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

        public void bindData(Means.LogItem means) {
            if (!TextUtils.isEmpty(means.getRemark())) {
                tvTitle.setText(means.getRemark());
            } else {
                tvTitle.setText("其他");
            }

            // Null, empty and one-character ids all show the placeholder. For example, "7" shows
            // 无, while "A1" or any longer id is shown in full.
            if (!TextUtils.isEmpty(means.getOrderId()) && means.getOrderId().length() >= 2) {
                tvInfo.setText("订单编号：" + means.getOrderId());
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A type above 0 is spent (minus, red), anything else earned (plus, green).
            if (means.getType() > 0) {
                tvPrice.setText("- " + means.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                // The color is set in both branches so a recycled holder does not keep the red of
                // an earlier spent row.
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + means.getNumericalValue());
            }

            tvTime.setText(means.getCreateTime());
        }
    }
}
