/*
 * Screen that hosts a KitListView. It sets the title, starts the first load once views are found,
 * and then handles taps on two child views in each row. initListener uses kit_list_view from
 * initView, so it must run after initView.
 */
package com.rendador.yjc.module.kit_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.tools.goods_item.GoodsClass;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

//小药箱
public class KitListActivity extends BaseXActivity {

    private KitListView kit_list_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kit_list;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, KitListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        this.setTitleText("小药箱");
        this.isTopVisible(true);

    }

    @Override
    protected void initView() {
        super.initView();
        kit_list_view = findViewById(R.id.kit_list_view);
        // Starts loading page data as soon as the view is found, before any listener is attached.
        kit_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        kit_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                // The item is read by position from the adapter's current data when the tap
                // happens.
                Goods bean = (Goods) kit_list_view.getAdapter().getData().get(position);
                int id = view.getId();
                // The add button does nothing when stock is zero or less. Tapping the row body
                // opens the goods page, unless the goods id is 0, which shows a not-found toast
                // instead.
                if (id == R.id.regmn_add_view) {
                    //判断库存
                    if (bean.getStockNum() > 0) {
                        GoodsClass.goodsAdd(KitListActivity.this, bean, null);
                    }

                } else if (id == R.id.regmn_lyout) {
                    if(bean.getId()==0){
                        CmToast.showLong(KitListActivity.this, "未查询到商品信息");
                    }else{
                        GoodsClass.goodsItemGo(KitListActivity.this, bean);
                    }
                }
            }
        });
    }
}
