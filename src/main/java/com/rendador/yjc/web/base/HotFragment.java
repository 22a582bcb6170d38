/*
 * Shows a web page inside a fragment and always sends the login token. setUrl stores the url, and
 * load runs it once the WebView exists, from initData or a later setUrl. Links that
 * WebTools.filterUrl takes over are not loaded, and a loading view covers each page load.
 */
package com.rendador.yjc.web.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.web.CommonWebActivity;
import com.rendador.yjc.web.tools.WebTools;

/**
 * 首页的活动网页: setUrl 可在视图建立前调用, 建立后再加载
 */
public class HotFragment extends BaseXFragment implements WebViewHander {

    private WebView hot_web;
    private String url;
    private String loadedUrl;

    public static HotFragment newInstance() {
        Bundle args = new Bundle();
        HotFragment fragment = new HotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_hot;
    }

    @Override
    protected void initView() {
        hot_web = findViewById(R.id.hot_web);
        WebTools.initBaseWeb(hot_web);
    }

    @Override
    protected void initData() {
        load();
    }

    public void setUrl(String url) {
        this.url = url;
        load();
    }

    private void load() {
        // Nothing happens before initView has set the WebView, for an empty url, or when the url
        // equals the last one loaded, so calling setUrl again with the same url does not reload.
        if (hot_web == null || TextUtils.isEmpty(url) || url.equals(loadedUrl)) return;
        loadedUrl = url;
        // A new client is set for each url so the token host follows the current page.
        hot_web.setWebViewClient(new CommonWebActivity.TokenWebViewClient(this, url, true));
        CommonWebActivity.TokenWebViewClient.load(hot_web, url, true);
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        return WebTools.filterUrl(getContext(), url) > 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showLoadingView();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideLoadingView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hot_web != null) hot_web.destroy();
    }
}
