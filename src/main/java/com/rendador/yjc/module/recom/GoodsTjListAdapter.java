/*
 * Binds recommended Goods into re_goods_tj rows through GoodsItemView, as the cart adapter does,
 * and also switches a top section on or off for each row.
 */
package com.rendador.yjc.module.recom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

/**
 * GoodsTjListAdapter<br>
 */
public class GoodsTjListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsTjListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_tj, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {

        // The re_tj_top view is visible only at adapter position 0 and set to GONE on every other
        // row. This position counts any header rows the hosting list has added.
        helper.setGone(R.id.re_tj_top,helper.getAdapterPosition() == 0);

        GoodsItemView itemView = helper.getView(R.id.view_goods_item);
        itemView.setData(item, helper);

    }

}
