/*
 * Renders each ReadPckTxtBean as one re_redp_txt row on the exchange screen. Only the value text
 * is shown; the id is not displayed.
 */
package com.rendador.yjc.module.duihuan_pack.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.duihuan_pack.bean.ReadPckTxtBean;

import java.util.List;

public class ReadpTxtAdapter extends BaseQuickAdapter<ReadPckTxtBean, BaseViewHolder> {


    public ReadpTxtAdapter(@Nullable List<ReadPckTxtBean> data) {
        super(R.layout.re_redp_txt, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReadPckTxtBean item) {


        helper.setText(R.id.re_rat_txt, item.value);

    }


}
