/*
 * Binds a plain list of Goods to the single layout item_view_home_bt_new_rx, the same layout
 * Home2024ButAdapter uses for SHANGPIN rows, and hands each goods and its holder to
 * GoodsItemErectedView.setData. ButNewfragment uses it for its grid.
 */
package com.rendador.yjc.main.yjc_home.flgmt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsItemErectedView;

import java.util.List;

public class HomeButNewAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HomeButNewAdapter(@Nullable List<Goods> goodsList) {
        super(R.layout.item_view_home_bt_new_rx, goodsList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Goods bean) {
        // Rendering and any child views that ButNewfragment's click handler reacts to, such as
        // home_but_lyout and home_but_add, belong to the layout and the erected view.
        GoodsItemErectedView ev = helper.getView(R.id.view_goods_erected_item);
        ev.setData(bean, helper);
    }

}
