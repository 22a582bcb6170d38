/*
 * Shows the cart as a standalone page by placing NewCartFragment, built with type 1, into
 * cart_content while the base activity's top bar is hidden.
 */
package com.rendador.yjc.ui.activits;

import android.content.Context;
import android.content.Intent;

import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_cart.NewCartFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;

/**
 * 单独打开的购物车页 (购物车 type 1: 带返回按钮)
 */
public class CartActivity extends BaseXActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart_x;
    }

    @Override
    protected void initView() {
        // The base title bar is turned off for this page.
        isTopVisible(false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cart_content, NewCartFragment.newInstance(1))
                .commit();
    }
}
