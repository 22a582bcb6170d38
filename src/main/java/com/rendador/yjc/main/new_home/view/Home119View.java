/*
 * WebView-backed home section that stays hidden until setUrl gets a url that WebTools.filterUrl
 * lets through. setUrl syncs cookies, adds cache and token headers, appends the token as a query
 * parameter and loads the page through XWebViewClient. That client first offers every navigation
 * to shouldUrlLoading; otherwise it reloads the url itself, sending the token only when the target
 * host matches the host recorded in setUrl. Page start and finish are passed back so the owning
 * fragment shows and hides its loading view.
 */
package com.rendador.yjc.main.new_home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.base.WebViewHander;
import com.rendador.yjc.web.tools.CookieUtil;
import com.rendador.yjc.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

public class Home119View extends BaseXViewGroup implements WebViewHander {
    public Home119View(@NonNull Context context) {
        super(context);
    }

    public Home119View(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Home119View(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_web = findViewById(R.id.home_web);
        WebTools.initBaseWeb(home_web);
        // Starts hidden; setUrl decides visibility.
        setVis(false);
    }

    private WebView home_web;
    private BaseXFragment fragment;
    private String pageHost;

    /**
     * Compares hosts ignoring case. A null url, a null host, or a url with no parsable host counts
     * as a different host.
     */
    private static boolean sameHost(String url, String host) {
        if (url == null || host == null) return false;
        String h = Uri.parse(url).getHost();
        return h != null && h.equalsIgnoreCase(host);
    }

    //传入url
    public void setUrl(String url, BaseXFragment fragment) {
        // The fragment and page host are stored before loading because the page callbacks and
        // shouldOverrideUrlLoading read them later.
        this.fragment = fragment;
        this.pageHost = url == null ? null : Uri.parse(url).getHost();
        int bs = WebTools.filterUrl(getContext(), url);
        // A filter result of zero or less loads the url here. Any positive result hides the view
        // and loads nothing.
        if (bs <= 0) {
            setVis(true);
            CookieUtil.synchronousWebCookienew(getContext(), url, MyApp.getInstance().getToken());
            home_web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            String tokens = MyApp.getInstance().getToken();
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            extraHeaders.put("hesytoken", tokens);
            extraHeaders.put("token", tokens);
            // The token goes into both the headers and the query string, with each ':' changed to
            // ','. For example, token "ab:cd" adds "?token=ab,cd" to a url with no '?', or
            // "&token=ab,cd" to one that already has a query. An empty token leaves the url
            // unchanged.
            if (url != null && !TextUtils.isEmpty(tokens)) {
                if (url.contains("?")) {
                    url = url + "&token=" + tokens.replace(":", ",");
                } else {
                    url = url + "?token=" + tokens.replace(":", ",");
                }
            }

            // Each call sets a new client bound to this view as its handler.
            home_web.setWebViewClient(new XWebViewClient(this));
            home_web.loadUrl(url, extraHeaders);
        } else {
            setVis(false);
        }
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // A positive filter result consumes the navigation. The value 2 also hides the view; other
        // positive values leave it visible.
        int bs = WebTools.filterUrl(getContext(), url);
        if (bs > 0) {
            if (bs == 2) {
                setVis(false);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment != null) {
            fragment.showLoadingView();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment != null) {
            fragment.hideLoadingView();
        }
    }

    public void setVis(boolean isVis) {
        setVisibility(isVis ? VISIBLE : GONE);
    }

    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Inner (not static) so it reads the outer view's current pageHost at each navigation.
     */
    class XWebViewClient extends WebViewClient {
        private WebViewHander webViewHander;

        public XWebViewClient(WebViewHander webViewHander) {
            this.webViewHander = webViewHander;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigations handled by shouldUrlLoading stop here. All others are loaded by hand
            // with fresh headers, and returning true keeps the WebView from loading the url a
            // second time.
            if (webViewHander.shouldUrlLoading(view, url)) {
                return true;
            }
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            boolean samePage = sameHost(url, pageHost);
            String tokens = MyApp.getInstance().getToken();
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            extraHeaders.put("Content-Type", "application/json;charset=UTF-8");
            // Navigations to another host get only the cache and content-type headers, with no
            // token in the headers or the query.
            if (samePage) {
                extraHeaders.put("hesytoken", tokens);
                extraHeaders.put("token", tokens);
            }
            if (samePage && url != null && !TextUtils.isEmpty(tokens)) {
                if (url.contains("?")) {
                    url = url + "&token=" + tokens.replace(":", ",");
                } else {
                    url = url + "?token=" + tokens.replace(":", ",");
                }
            }
            view.loadUrl(url, extraHeaders);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of going on.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // the url carries the token, so it is not logged
            Log.e("webactivity", "加载网页");
            webViewHander.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页");
            webViewHander.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.e("webactivity", "完成加载网页页面错误" + error.toString());
        }
    }
}
