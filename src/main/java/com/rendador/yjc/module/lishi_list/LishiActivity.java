/*
 * Shows the browsing-history screen. It sets the page title, starts the first load of the embedded
 * LishiListView, and opens a goods detail screen when a row's regmn_lyout area is tapped. The list
 * view owns the data, and this activity only reads its adapter's rows by position.
 */
package com.rendador.yjc.module.lishi_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.goods_del.bean.GdelLsjl;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

public class LishiActivity extends BaseXActivity {
    /**
     * Set in initView and read in initListener, so initView must run first or the listener setup
     * throws a NullPointerException.
     */
    public LishiListView lishi_list_view;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, LishiActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lishi;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        isTopVisible(true);
        setTitleText("浏览记录");

    }

    @Override
    protected void initView() {
        super.initView();

        lishi_list_view = findViewById(R.id.lishi_list_view);
        lishi_list_view.refreshLoading();

    }

    @Override
    protected void initListener() {
        super.initListener();

        // 子view点击
        lishi_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows come from the flattened list that LishiListView builds, so the position
                // maps straight to one TITLE or ITEM entry.
                GdelLsjl bean = (GdelLsjl) lishi_list_view.getAdapter().getData().get(position);

                // 点击整个条目
                if (view.getId() == R.id.regmn_lyout) {
                    // An id of 0 is treated as no goods found, so a toast is shown instead of
                    // opening the detail screen.
                    if (bean.dataItem.getId() == 0) {
                        XToastUtils.show("未查询到商品信息");
                        return;
                    }

                    GoodsDelActivity.start(LishiActivity.this, bean.dataItem.getId());
                }
            }
        });

    }
}
