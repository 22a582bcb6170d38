/*
 * Shows each Goods in a re_goods_cate row by passing the item and its holder to the row's
 * GoodsCateItemView, so the row's content comes from that view's setData.
 */
package com.rendador.yjc.main.yjc_cate.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsCateItemView;

import java.util.List;

public class NCateRightAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public NCateRightAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_cate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsCateItemView goodsCateItemView = helper.getView(R.id.view_goods_cate_item);
        goodsCateItemView.setData(item,helper);
    }
}
