/*
 * Binds each NewCateBean to an item_cate_left row, showing its name and colouring the text and
 * background from isClick, so a row with the flag set looks different from the rest.
 */
package com.rendador.yjc.main.yjc_cate.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_cate.bean.NewCateBean;

import java.util.List;

public class NCateListAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {
    public NCateListAdapter(@Nullable List<NewCateBean> data) {
        super(R.layout.item_cate_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewCateBean item) {
        // Colours depend only on isClick at bind time, so moving the highlight means changing the
        // flags and refreshing the adapter.
        helper.setTextColor(R.id.cal_name,mContext.getColor(item.isClick? R.color.C1:R.color.C4));
        helper.setBackgroundColor(R.id.cal_lyout,mContext.getColor(item.isClick? R.color.C7:R.color.C6));
        helper.setText(R.id.cal_name, item.name);
    }

}
