/*
 * Shows goods in a membership list by giving each row to a GoodsItemView inside re_vip_list,
 * passing the holder along with the goods so the row's binding is done inside that view.
 */
package com.rendador.yjc.module.vip.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

public class VipListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public VipListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_vip_list, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Goods goods) {
        GoodsItemView items = helper.getView(R.id.view_goods_item);
        items.setData(goods,helper);
    }
}
