/*
 * Renders each feedback record as three labelled lines: type, content and submit time.
 */
package com.rendador.yjc.module.live_ts;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class ListTsAdapter extends BaseQuickAdapter<LiveTsBean, BaseViewHolder> {

    public ListTsAdapter(@Nullable List<LiveTsBean> data) {
        super(R.layout.re_list_ts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTsBean item) {
        // String concatenation turns a null field into the text null rather than throwing.
        helper.setText(R.id.re_list_title, "反馈类型：" + item.type_string);
        helper.setText(R.id.re_list_msg, "反馈内容：" + item.remark);
        helper.setText(R.id.re_list_time, "提交时间：" + item.create_time);

    }
}
