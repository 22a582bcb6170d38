/*
 * Binds each recommended Goods into a re_goods_cart_tj row. It passes the item and its view holder
 * to the row's GoodsItemView, which handles the field display.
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
 * GoodsCatTjListAdapter<br>
 */
public class GoodsCatTjListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsCatTjListAdapter(@Nullable List<Goods> data) {
        // Every row uses the same layout. The given list may be empty and is filled later through
        // the hosting list view.
        super(R.layout.re_goods_cart_tj, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        GoodsItemView itemView = helper.getView(R.id.view_goods_item);
        itemView.setData(item, helper);

    }

}
