/*
 * Renders MeanComBean records into re_testing_item rows: the same five labelled lines as the goods
 * list plus a batch-number line, each falling back to "暂无" when null or empty.
 */
package com.rendador.yjc.module.platform.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.MeanComBean;

import java.util.List;

public class TestingAdapter extends BaseQuickAdapter<MeanComBean, BaseViewHolder> {
    public TestingAdapter(@Nullable List<MeanComBean> data) {
        super(R.layout.re_testing_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeanComBean item) {
        // Uses the same ids as MeansComAdapter, so one child-click handler matching mec_download
        // and mec_down can serve either list.
        helper.addOnClickListener(R.id.mec_download,R.id.mec_down);
        helper.setText(R.id.mec_name,"商品名称: " + (TextUtils.isEmpty(item.name) ? "暂无" : item.name));
        helper.setText(R.id.mec_gg,"规格: " + (TextUtils.isEmpty(item.specification) ? "暂无" : item.specification));
        helper.setText(R.id.mec_cj,"厂家: " + (TextUtils.isEmpty(item.manufacturer) ? "暂无" : item.manufacturer));
        helper.setText(R.id.mec_type,"商品类别: " + (TextUtils.isEmpty(item.goods_type) ? "暂无" : item.goods_type));
        helper.setText(R.id.mec_pwh,"批准文号: " + (TextUtils.isEmpty(item.approval_number) ? "暂无" : item.approval_number));
        // Example: batch_number "" shows "批号: 暂无".
        helper.setText(R.id.mec_ph,"批号: " + (TextUtils.isEmpty(item.batch_number) ? "暂无" : item.batch_number));
    }
}
