/*
 * Binds each Goods of a promotion's detail list to the shared GoodsItemView inside
 * re_full_goods_add, passing the holder along. FullDelListView creates this adapter with an empty
 * list and fills it page by page.
 */
package com.rendador.yjc.module.full_list.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

public class FullDelAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public FullDelAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_full_goods_add, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Goods item) {
        ((GoodsItemView) helper.getView(R.id.view_goods_item)).setData(item, helper);
    }

}
