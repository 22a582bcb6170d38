package com.rendador.yjc.module.msg.fragment;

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
 * Replies to my purchase requests. A row opens DemandDetailActivity, which marks it read; the dot
 * of an unread row goes when the list shows again.
 */
public class DemandMsgFragment extends BaseListFragment {

    public static DemandMsgFragment newInstance() {
        Bundle args = new Bundle();
        DemandMsgFragment fragment = new DemandMsgFragment();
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
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = emptyView.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关消息~");
        return emptyView;
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildMsgDemandApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<DemandData>> back) {
                if (back.getCode().equals("000000")) {
                    setRequestData(page, back.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), back.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                CmToast.showLong(getContext(), "数据加载失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_reply, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((DemandData) getData(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime;
        View vPot;
        DemandData data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            vPot = itemView.findViewById(R.id.v_pot);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DemandDetailActivity.start(getContext(), data);
                }
            });
        }

        public void bindData(DemandData data) {
            this.data = data;
            tvTitle.setText("求购：" + data.getName());
            tvContent.setText(TextUtils.isEmpty(data.getReply()) ? "暂无回复" : "回复：" + data.getReply());
            tvTime.setText(data.getCreateTime());
            vPot.setVisibility(data.getRead() == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
