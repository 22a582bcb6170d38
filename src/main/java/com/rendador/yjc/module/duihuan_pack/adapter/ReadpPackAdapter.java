/*
 * Binds each ReadPckBean to one re_redp_pack cell of the exchange grid. The amount goes through
 * Tools.subZeroAndDot, and the point cost is shown as a requirement label.
 */
package com.rendador.yjc.module.duihuan_pack.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.module.duihuan_pack.bean.ReadPckBean;
import com.rendador.yjc.tools.Tools;

import java.util.List;

public class ReadpPackAdapter extends BaseQuickAdapter<ReadPckBean, BaseViewHolder> {


    public ReadpPackAdapter(@Nullable List<ReadPckBean> data) {
        super(R.layout.re_redp_pack, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReadPckBean item) {

        helper.setText(R.id.redp_price, Tools.subZeroAndDot(item.amount));

        // A packet costing 500 points shows 需500积分.
        helper.setText(R.id.redp_msg, "需"+item.points+"积分" );



    }


}
