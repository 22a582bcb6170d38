/*
 * Renders MeanComTXDBean delivery-note rows with note number, an optional order number, waybill
 * date and variety count, appending values directly without the "暂无" fallback.
 */
package com.rendador.yjc.module.platform.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.MeanComTXDBean;

import java.util.List;

public class MeansComTXDAdapter extends BaseQuickAdapter<MeanComTXDBean, BaseViewHolder> {
    public MeansComTXDAdapter(@Nullable List<MeanComTXDBean> data) {
        super(R.layout.re_mec_txd_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeanComTXDBean item) {
        helper.addOnClickListener(R.id.mec_download);
        helper.setText(R.id.mec_name,"随货同行单编号: " + item.retrieval_num);
        // setGone with true shows the order line, so it appears only when order_num is non-empty,
        // and is otherwise GONE and takes no space.
        helper.setGone(R.id.mec_dd,!TextUtils.isEmpty(item.order_num));
        // Text is set even when the line is hidden, so a recycled view never keeps the previous
        // item's order number.
        helper.setText(R.id.mec_dd,"订单编号: " + (item.order_num));
        helper.setText(R.id.mec_gg,"运单日期: " + item.bill_at);
        helper.setText(R.id.mec_cj,"品种数: " + item.num);
    }
}
