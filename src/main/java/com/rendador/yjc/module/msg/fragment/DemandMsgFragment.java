/*
 * Lists replies to the user's purchase requests. It plugs buildMsgDemandApi into ReplyMsgFragment:
 * each page's answer goes to showPage, and a network failure passes null. bind fills the shared
 * row, and open starts DemandDetailActivity for the row that was tapped.
 */
package com.rendador.yjc.module.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.PageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.DemandData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.msg.detail.DemandDetailActivity;

/**
 * Replies to my purchase requests; a row opens DemandDetailActivity.
 */
public class DemandMsgFragment extends ReplyMsgFragment<DemandData> {

    public static DemandMsgFragment newInstance() {
        Bundle args = new Bundle();
        DemandMsgFragment fragment = new DemandMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void requestData(final int page) {
        CommonApi.buildMsgDemandApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<DemandData>> back) {
                // showPage checks the code itself, so the raw answer is passed on.
                showPage(page, back);
            }

            @Override
            public void onFailed(ERR err) {
                // Null tells showPage to report no rows and show its network message.
                showPage(page, null);
            }
        });
    }

    @Override
    protected void bind(ItemViewHolder holder, DemandData data) {
        holder.tvTitle.setText("求购：" + data.getName());
        // A null or empty reply shows 暂无回复 in place of the reply.
        holder.tvContent.setText(TextUtils.isEmpty(data.getReply()) ? "暂无回复" : "回复：" + data.getReply());
        holder.tvTime.setText(data.getCreateTime());
        // The dot shows for any read value other than 1.
        holder.vPot.setVisibility(data.getRead() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void open(DemandData data) {
        DemandDetailActivity.start(getContext(), data);
    }
}
