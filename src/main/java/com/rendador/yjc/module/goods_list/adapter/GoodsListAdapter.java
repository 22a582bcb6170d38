/*
 * Binds each Goods row of the re_goods_list layout. The item view gets the goods and the holder;
 * the button view gets the holder, the header layout and the current number of rows.
 */
package com.rendador.yjc.module.goods_list.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;
import com.rendador.yjc.tools.goods_item.GoodsListButView;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    /**
     * The list may be null; GoodsListView passes an empty ArrayList.
     */
    public GoodsListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
         ((GoodsItemView)helper.getView(R.id.view_goods_item)).setData(item,helper);
         ((GoodsListButView)helper.getView(R.id.goods_but_view)).setData(helper,getHeaderLayout(),getData().size());

    }
}
