package com.rendador.yjc.module.msg.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;

/**
 * Replies to what I sent (purchase requests, feedback), a page at a time. A row opens its detail, which marks it
 * read; the dot of an unread row goes when the list shows again.
 */
public abstract class ReplyMsgFragment<T> extends BaseListFragment {

    /** Shows the row's texts and its unread dot. */
    protected abstract void bind(ItemViewHolder holder, T data);

    /** Opens the row's detail. */
    protected abstract void open(T data);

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

    /** Shows the answer to a page's request; null when the request failed. */
    protected void showPage(int page, ResponseData<PageResult<T>> back) {
        if (back != null && back.getCode().equals("000000")) {
            setRequestData(page, back.getContent().getData());
        } else {
            setRequestData(page, null);
            CmToast.showLong(getContext(), back != null ? back.getMessage() : "数据加载失败,请检查网络是否通畅");
        }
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
        ItemViewHolder h = (ItemViewHolder) holder;
        h.data = getData(position);
        bind(h, h.data);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime;
        View vPot;
        T data;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            vPot = itemView.findViewById(R.id.v_pot);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(data);
                }
            });
        }
    }
}
