/*
 * Binds one invited referral per row, showing its status text, its prefixed unit name and its
 * registration time.
 */
package com.rendador.yjc.module.laodx_list.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.laodx_list.bean.LaodxBean;

import java.util.List;

public class LaodxListAdapter extends BaseQuickAdapter<LaodxBean, BaseViewHolder> {

    public LaodxListAdapter(@Nullable List<LaodxBean> data) {
        super(R.layout.re_laodx_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaodxBean item) {
        // Registers the go button for child clicks. LaodxListActivity listens for this id to open
        // the detail screen.
        helper.addOnClickListener(R.id.re_laodx_go);
        helper.setText(R.id.re_laodx_type, item.status_sting);
        helper.setText(R.id.re_laodx_name, "单位名称: " + item.name);
        helper.setText(R.id.re_laodx_time, "注册时间: " + item.create_time);
    }
}
