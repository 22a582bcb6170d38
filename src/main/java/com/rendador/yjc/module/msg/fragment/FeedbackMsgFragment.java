/*
 * Lists replies to the user's feedback. It plugs buildMsgFeedbackpi into ReplyMsgFragment: each
 * page's answer goes to showPage, and a network failure passes null. bind fills the shared row
 * without a time, and open starts FeedbackDetailActivity for the row that was tapped.
 */
package com.rendador.yjc.module.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.FeedbackBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.msg.detail.FeedbackDetailActivity;

/**
 * Replies to my feedback; a row opens FeedbackDetailActivity.
 */
public class FeedbackMsgFragment extends ReplyMsgFragment<FeedbackBean> {

    public static FeedbackMsgFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackMsgFragment fragment = new FeedbackMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildMsgFeedbackpi(page).submit(new RequestBack<ResponseData<PageResult<FeedbackBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<FeedbackBean>> back) {
                // The code is not checked here; showPage decides between rows and a toast.
                showPage(page, back);
            }

            @Override
            public void onFailed(ERR err) {
                // Null makes showPage report no rows and show its network message.
                showPage(page, null);
            }
        });
    }

    @Override
    protected void bind(ItemViewHolder holder, FeedbackBean data) {
        // The title line shows the feedback's own text, not a fixed label.
        holder.tvTitle.setText(data.getContent());
        holder.tvContent.setText(TextUtils.isEmpty(data.getReply()) ? "暂无回复" : "回复：" + data.getReply());
        // The time view is hidden because feedback rows show no date.
        holder.tvTime.setVisibility(View.GONE);
        // Only a read value of 1 hides the dot. Every other value shows it as unread.
        holder.vPot.setVisibility(data.getRead() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void open(FeedbackBean data) {
        FeedbackDetailActivity.start(getContext(), data);
    }
}
