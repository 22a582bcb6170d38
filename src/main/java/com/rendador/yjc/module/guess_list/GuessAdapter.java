/*
 * Binds each Goods to the guess-list row layout. GoodsListButView gets the holder, the header
 * layout and the current data count, and GoodsItemView gets the goods itself.
 */
package com.rendador.yjc.module.guess_list;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;
import com.rendador.yjc.tools.goods_item.GoodsListButView;

import java.util.List;

/**
 * 猜你喜欢适配器
 */
public class GuessAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GuessAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_guess_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Goods goods) {
        GoodsListButView butView = baseViewHolder.getView(R.id.goods_but_view);
        // The count is read at every bind, so it follows the adapter's data as pages are added or
        // replaced.
        butView.setData(baseViewHolder, getHeaderLayout(), getData().size());
        GoodsItemView goodsItemView = baseViewHolder.getView(R.id.view_goods_item);
        goodsItemView.setData(goods, baseViewHolder);
    }
}
