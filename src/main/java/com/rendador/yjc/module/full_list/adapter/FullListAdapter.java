/*
 * Binds one promotion per row: title, description and labelled time, plus a nested three-column
 * grid of its goods driven by FullListItemAdapter. Taps inside the grid are handled here: stocked
 * goods go to GoodsClass.goodsAdd, and the cell body opens goods detail. The row's re_fl_go button
 * is only registered, for an item-child listener set on this adapter.
 */
package com.rendador.yjc.module.full_list.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.module.full_list.bean.FullListBean;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.List;

public class FullListAdapter extends BaseQuickAdapter<FullListBean, BaseViewHolder> {

    public FullListAdapter(@Nullable List<FullListBean> data) {
        super(R.layout.re_full_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FullListBean item) {
        helper.setText(R.id.re_fl_title, item.name);
        helper.setText(R.id.re_fl_msg, item.describe);
        helper.setText(R.id.re_fl_time, "活动时间：" + item.time);
        // Runs on every bind, so a recycled row's grid is rebuilt for the new item.
        setList(helper, item);
        // Only registers the click; whoever sets this adapter's item-child listener receives it.
        helper.addOnClickListener(R.id.re_fl_go);
    }


    private void setList(BaseViewHolder helper, FullListBean fullGBean) {
        // A promotion with no goods, as judged by ListUtils.isEmpty, gets no listener, and the
        // recycled grid's adapter is cleared.
        if (ListUtils.isEmpty(fullGBean.goodsList)) {
            ((RecyclerView) helper.getView(R.id.re_fl_re)).setAdapter(null);
            return;
        }
        // A new grid adapter and layout manager are created on each bind, and the grid holds the
        // bean's own goodsList.
        RecyclerView recyclerView = helper.getView(R.id.re_fl_re);
        FullListItemAdapter fullListItemAdapter = new FullListItemAdapter(fullGBean.goodsList);
        recyclerView.setAdapter(fullListItemAdapter);
        // Three columns; nested scrolling is off so the outer list does the scrolling.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        fullListItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position maps straight into goodsList, because that same list backs the grid
                // adapter.
                Goods goods = fullGBean.goodsList.get(position);
                switch (view.getId()) {
                    case R.id.full2_add:
                        // Unlike the detail screen, goods with no stock show a toast here.
                        if (goods.getStockNum() > 0) {
                            GoodsClass.goodsAdd(getContext(), goods, null);
                        } else {
                            ToastUtils.show("该商品暂无库存");
                        }
                        break;
                    case R.id.full2_lyout:
                        // Opens goods detail by id only.
                        GoodsDelActivity.start(mContext, goods.getId());
                        break;
                }
            }
        });
    }

}
