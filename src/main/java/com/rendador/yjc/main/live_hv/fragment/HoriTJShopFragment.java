/*
 * Shows the goods the anchor recommends in a PlayTjShopListView and routes taps on a row: the row
 * body opens the goods detail screen, and the add button puts the item in the cart. The ids from
 * newInstance pass through the fragment arguments, are read in initCreate and given to the list in
 * initView.
 */
package com.rendador.yjc.main.live_hv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.live_hv.view.PlayTjShopListView;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;

// 横屏-主播推荐商品
public class HoriTJShopFragment extends BaseXFragment {

    public static HoriTJShopFragment newInstance(String ids) {
        Bundle args = new Bundle();
        args.putString("ids", ids);
        HoriTJShopFragment fragment = new HoriTJShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String ids;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hori_tjshop;
    }

    @Override
    protected void initCreate(View cont) {
        super.initCreate(cont);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ids = bundle.getString("ids");
        }
    }

    private PlayTjShopListView view_play_tjshop;

    @Override
    protected void initView() {
        super.initView();
        view_play_tjshop = findViewById(R.id.view_play_tjshop);
        // Skipped when the arguments carried no ids or an empty string.
        if (!TextUtils.isEmpty(ids)) {
            view_play_tjshop.setIds(ids);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_play_tjshop.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to Goods before the clicked view is checked, so every child
                // click on this adapter assumes Goods data.
                Goods goods = (Goods) view_play_tjshop.getAdapter().getData().get(position);
                int id = view.getId();
                if (id == R.id.cate_lyout) {// 商品
                    GoodsDelActivity.start(getContext(), goods.getId(), goods.getTagId());
                } else if (id == R.id.cate_add) {// 加号
                    // Stock is checked here before goodsAdd is called: a stock of 0 or below only
                    // shows an out-of-stock toast and adds nothing.
                    if (goods.getStockNum() > 0) {
                        GoodsClass.goodsAdd(getContext(), goods, null);
                    } else {
                        ToastUtils.show("该商品暂无库存");
                    }
                }
            }
        });
    }
}
