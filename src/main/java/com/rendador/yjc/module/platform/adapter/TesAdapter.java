/*
 * Renders TesBean test-report rows as seven labelled fields, followed by a download button whose
 * look and label depend on whether the bean has a url. Field values are appended as they are,
 * without the placeholder used by the other goods adapters.
 */
package com.rendador.yjc.module.platform.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.platform.bean.TesBean;

import java.util.List;

public class TesAdapter extends BaseQuickAdapter<TesBean, BaseViewHolder> {
    public TesAdapter(@Nullable List<TesBean> data) {
        super(R.layout.re_tes_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TesBean item) {

        // The button reports taps in both states, so the click handler has to check item.url
        // itself before starting a download.
        helper.addOnClickListener(R.id.tes_download);
        helper.setText(R.id.tes_name, "商品名称: " + item.name);
        helper.setText(R.id.tes_gg, "规格: " + item.specification);
        helper.setText(R.id.tes_cj, "厂家: " + item.manufacturer);
        helper.setText(R.id.tes_gys, "供应商: " + item.supplier);
        helper.setText(R.id.tes_type, "商品类别: " + item.goods_type);
        helper.setText(R.id.tes_pwh, "批准文号: " + item.approval_number);
        helper.setText(R.id.tes_ph, "商品批号: " + item.batch_number);

        // Without a file URL the report is still pending upload
        TextView bnt = helper.getView(R.id.tes_download);
        // Both branches set background, text and colour, because recycled rows would otherwise
        // keep the previous item's button state. Example: url "" gives the grey card, "待上传" and
        // colour C1; a non-empty url gives the C1 card, "下载" and colour C7.
        if (TextUtils.isEmpty(item.url)) {
            bnt.setBackgroundResource(R.drawable.bg_card_e9e9e9_3dp);
            bnt.setText("待上传");
            bnt.setTextColor(mContext.getColor(R.color.C1));
        } else {
            bnt.setBackgroundResource(R.drawable.bg_card_c1_3dp);
            bnt.setText("下载");
            bnt.setTextColor(mContext.getColor(R.color.C7));
        }
    }
}
