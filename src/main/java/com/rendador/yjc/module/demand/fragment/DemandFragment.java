/*
 * Fills a BaseListFragment with the user's purchase requests, with both refresh and load-more
 * enabled. requestData fetches the given page and hands the result back through setRequestData
 * with that same page; null means nothing was loaded. Rows are created by onCreateRvViewHolder and
 * filled by onBindRvViewHolder, which casts the base class's items to DemandData.
 */
package com.rendador.yjc.module.demand.fragment;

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
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.DemandData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.msg.detail.DemandDetailActivity;

/**
 * My purchase requests (求购), newest pages from buildDemandListApi. A row opens its details.
 */
public class DemandFragment extends BaseListFragment {

    /**
     * The arguments bundle is empty, and nothing in this class reads it back.
     */
    public static DemandFragment newInstance() {
        Bundle args = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // A custom hint view is returned for the empty state in place of rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无求购记录~");
        return emptyView;
    }

    /**
     * page is final so the callbacks can pass the same page back. Every branch below calls
     * setRequestData with it, on success or failure, so the base list gets an answer for each
     * request.
     */
    @Override
    protected void requestData(final int page) {
        CommonApi.buildDemandListApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<DemandData>> back) {
                if (back.getCode().equals("000000")) {
                    setRequestData(page, back.getContent().getData());
                } else {
                    // Passing null marks the page as having produced nothing, while the toast
                    // shows the server's reason.
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), back.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                // Transport errors get the same null report, with a fixed network message.
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_demand, parent, false));
    }

    /**
     * The casts rely on onCreateRvViewHolder only making ItemViewHolder and on requestData only
     * supplying DemandData lists.
     */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((DemandData) getData(position));
    }

    /**
     * An inner, non-static class, so the click listener can reach the fragment's getContext.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCompany, tvModel, tvPrice, tvNum, tvTime, tvReply;
        /**
         * This holds the last bound item. The click listener reads it at click time, so a recycled
         * holder opens the row it currently shows.
         */
        DemandData data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReply = itemView.findViewById(R.id.tv_reply);
            // The listener is set once per holder, not once per bind, which is why it reads the
            // data field instead of capturing an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DemandDetailActivity.start(getContext(), data);
                }
            });
        }

        public void bindData(DemandData data) {
            this.data = data;
            tvName.setText(data.getName());
            // A null or empty manufacturer, specification or price shows a placeholder word after
            // the label. For example, an empty specification gives the specification label
            // followed by that placeholder.
            tvCompany.setText("厂家：" + (TextUtils.isEmpty(data.getManufacturer()) ? "无" : data.getManufacturer()));
            tvModel.setText("规格：" + (TextUtils.isEmpty(data.getSpecification()) ? "无" : data.getSpecification()));
            tvPrice.setText("期望价格：" + (TextUtils.isEmpty(data.getPrice()) ? "无" : data.getPrice()));
            // Quantity and creation time have no fallback and are shown as returned.
            tvNum.setText("数量：" + data.getQuantity());
            tvTime.setText(data.getCreateTime());
            // With no reply a fixed no-reply text is shown; otherwise the reply follows a prefix.
            tvReply.setText(TextUtils.isEmpty(data.getReply()) ? "暂无回复" : "回复：" + data.getReply());
        }
    }
}
