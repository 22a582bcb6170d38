/*
 * Shows a list of strings, one row each in the item_goods1_text layout, with each string set as
 * the text of that row's gd1_tv_time view.
 */
package com.rendador.yjc.module.product.goods;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MsgListAdapter(@Nullable List<String> data) {
        super(R.layout.item_goods1_text, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.gd1_tv_time, item);
    }
}
