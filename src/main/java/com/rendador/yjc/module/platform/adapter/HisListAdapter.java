/*
 * Lists HisBean history entries, each row showing fileName and fileTime as given, with no
 * formatting and no empty-value fallback.
 */
package com.rendador.yjc.module.platform.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.HisBean;

import java.util.List;

public class HisListAdapter extends BaseQuickAdapter<HisBean, BaseViewHolder> {
    public HisListAdapter(@Nullable List<HisBean> data) {
        super(R.layout.re_his_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HisBean item) {
        // The delete button and the whole row layout both report to the item-child click listener,
        // so a handler checks the view id to tell delete from open.
        helper.addOnClickListener(R.id.re_his_delete,R.id.re_his_lyout);
        helper.setText(R.id.re_his_name, item.fileName);
        helper.setText(R.id.re_his_time, item.fileTime);
    }
}
