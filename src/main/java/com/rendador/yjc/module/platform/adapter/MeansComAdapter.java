/*
 * Renders MeanComBean goods records into re_mec_item rows as five labelled lines: name,
 * specification, manufacturer, category and approval number. Each label is followed by the value,
 * or by the placeholder "暂无" when TextUtils.isEmpty finds it null or empty, so no row shows a
 * blank or "null".
 */
package com.rendador.yjc.module.platform.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.MeanComBean;

import java.util.List;

public class MeansComAdapter extends BaseQuickAdapter<MeanComBean, BaseViewHolder> {
    public MeansComAdapter(@Nullable List<MeanComBean> data) {
        super(R.layout.re_mec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeanComBean item) {
        // Both download-related views send taps to the item-child click listener, and the handler
        // tells them apart by view id.
        helper.addOnClickListener(R.id.mec_download,R.id.mec_down);
        // Example: a null or "" name shows "商品名称: 暂无", while name "X" shows "商品名称: X".
        helper.setText(R.id.mec_name,"商品名称: " + (TextUtils.isEmpty(item.name) ? "暂无" : item.name));
        helper.setText(R.id.mec_gg,"规格: " + (TextUtils.isEmpty(item.specification) ? "暂无" : item.specification));
        helper.setText(R.id.mec_cj,"厂家: " + (TextUtils.isEmpty(item.manufacturer) ? "暂无" : item.manufacturer));
        helper.setText(R.id.mec_type,"商品类别: " + (TextUtils.isEmpty(item.goods_type) ? "暂无" : item.goods_type));
        helper.setText(R.id.mec_pwh,"批准文号: " + (TextUtils.isEmpty(item.approval_number) ? "暂无" : item.approval_number));
    }
}
