/*
 * Binds zone goods rows by delegation: GoodsListButView gets the holder, header layout and item
 * count, and GoodsItemView draws the goods itself using the same holder.
 */
package com.rendador.yjc.module.zone_all.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;
import com.rendador.yjc.tools.goods_item.GoodsListButView;

import java.util.List;

public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public ZoneGoodsAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_zone_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        GoodsListButView butView = helper.getView(R.id.goods_but_view);
        butView.setData(helper, getHeaderLayout(), getData().size());

        GoodsItemView itemView = helper.getView(R.id.zone_goods_item);
        itemView.setData(item, helper);
    }
}
