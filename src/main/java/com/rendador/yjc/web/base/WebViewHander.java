/*
 * Callbacks TokenWebViewClient makes on its owner: first a chance to take each link, then page
 * start and finish.
 */
package com.rendador.yjc.web.base;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * 网页加载的回调: 是否拦截链接, 开始/结束加载
 */
public interface WebViewHander {

    /**
     * @return true 表示已拦截 (不在网页中加载)
     */
    boolean shouldUrlLoading(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
