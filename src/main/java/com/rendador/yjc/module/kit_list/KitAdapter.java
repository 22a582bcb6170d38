/*
 * Adapter for the kit list: it inflates re_kit_item for each Goods and hands the item and its
 * holder to the row's GoodsItemView, which binds the fields.
 */
package com.rendador.yjc.module.kit_list;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

//小药箱 adapter
public class KitAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public KitAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_kit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemView view = helper.getView(R.id.view_kit_item);
        view.setData(item,helper);
    }
}
