/*
 * Binds the flattened history list built by LishiListView, drawing group headings and goods cards
 * from one data list according to each row's itemType.
 */
package com.rendador.yjc.module.lishi_list;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.tools.goods_item.GoodsItemView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LishiAdapter extends BaseMultiItemQuickAdapter<GdelLsjl, BaseViewHolder> {

    public LishiAdapter(List<GdelLsjl> data) {
        super(data);
        // The itemType on each GdelLsjl chooses between these two layouts, and LishiListView sets
        // it while flattening.
        addItemType(GdelLsjl.TITLE, R.layout.re_lishi_top);
        addItemType(GdelLsjl.ITEM, R.layout.re_lishi_item);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GdelLsjl item) {
        switch (helper.getItemViewType()) {
            case GdelLsjl.TITLE: {// 标题
                helper.setText(R.id.re_ls_title, item.title);
                break;
            }
            case GdelLsjl.ITEM: {// 商品item
                // Only ITEM rows carry a Goods in dataItem, while TITLE rows are bound from their
                // title alone.
                Goods bean = item.dataItem;
                GoodsItemView item_view = (GoodsItemView) helper.getView(R.id.view_goods_item);
                item_view.setData(bean, helper);
                item_view.stateType(2);
                break;
            }
        }
    }
}
