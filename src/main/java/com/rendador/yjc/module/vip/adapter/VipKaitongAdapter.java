/*
 * Renders membership opening records as list rows, copying each VipktingBean's start time, end
 * time and remark into three text views; its id and name are not displayed.
 */
package com.rendador.yjc.module.vip.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.vip.bean.VipktingBean;

import java.util.List;

public class VipKaitongAdapter extends BaseQuickAdapter<VipktingBean, BaseViewHolder> {

    public VipKaitongAdapter(@Nullable List<VipktingBean> data) {
        super(R.layout.re_kaitong_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipktingBean bean) {
        helper.setText(R.id.kto_time, bean.start_time);
        helper.setText(R.id.kto_yxq, bean.end_time);
        helper.setText(R.id.kto_fshi, bean.remark);
    }
}
