/*
 * Fills each re_msg_del row of a BaseQuickAdapter list from an MDelListBean, writing the message
 * title and creation time into their text views; the content and id fields are not shown.
 */
package com.rendador.yjc.module.msg.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class MDelListAdapter extends BaseQuickAdapter<MDelListBean, BaseViewHolder> {
    public MDelListAdapter(@Nullable List<MDelListBean> data) {
        super(R.layout.re_msg_del, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MDelListBean item) {
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.createTime);
        helper.setText(R.id.tv_time, item.createTime);

    }
}
