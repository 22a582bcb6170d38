/*
 * Opens a web page like CommonWebActivity but never adds the login token, and the back button
 * closes the page instead of going back through web history.
 */
package com.rendador.yjc.web;

import android.content.Context;
import android.content.Intent;

/**
 * 第三方网页 (认证/签章等): 不带登录 token, 返回直接关闭页面
 */
public class CommonBackWebActivity extends CommonWebActivity {

    public static void start(Context context, String url) {
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonBackWebActivity.class);
        // Uses the same extra keys that CommonWebActivity.initView reads.
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSendToken() {
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
