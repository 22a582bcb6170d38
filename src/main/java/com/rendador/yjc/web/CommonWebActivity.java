/*
 * Shows a web page from the "title" and "url" extras in a WebView. Each link the page opens goes
 * first to shouldUrlLoading, which hands it to WebTools.filterUrl. Links it does not take over are
 * loaded again by TokenWebViewClient, which adds the login token only for the start page's host
 * and only when isSendToken is true. Subclasses change the token rule and the back behavior by
 * overriding isSendToken and onBackPressed.
 */
package com.rendador.yjc.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXActivity;
import com.rendador.yjc.web.base.WebViewHander;
import com.rendador.yjc.web.tools.CookieUtil;
import com.rendador.yjc.web.tools.WebTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页: 加载传入的 url, 页内链接先交给 WebTools.filterUrl (能跳原生页面的就跳原生)
 * 同域名的请求带上登录 token
 */
public class CommonWebActivity extends BaseXActivity implements WebViewHander {

    protected WebView common_web;
    private ProgressBar common_web_progress;
    protected String title;
    protected String url;

    public static void start(Context context, String url) {
        start(context, "", url);
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // A missing title shows as empty text until the page reports one.
        setTitleText(title == null ? "" : title);
        common_web = findViewById(R.id.common_web);
        common_web_progress = findViewById(R.id.common_web_progress);
        WebTools.initBaseWeb(common_web);
        common_web.setWebViewClient(new TokenWebViewClient(this, url, isSendToken()));
        common_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                common_web_progress.setProgress(newProgress);
                // The bar hides once progress reaches 100.
                common_web_progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // 没有传标题时用网页标题
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")) {
                    setTitleText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // 起始地址本身就能跳原生页面时, 跳过去并关闭网页
        if (TextUtils.isEmpty(url) || WebTools.filterUrl(this, url) > 0) {
            // An empty or missing url also closes the page at once.
            finish();
            return;
        }
        // The first load goes through TokenWebViewClient.load so it carries the same headers as
        // later links.
        TokenWebViewClient.load(common_web, url, isSendToken());
    }

    //第三方页面不带 token
    protected boolean isSendToken() {
        return true;
    }

    @Override
    public boolean shouldUrlLoading(WebView view, String url) {
        // A positive result means filterUrl dealt with the link, so the WebView must not load it;
        // 2 also closes this page.
        int bs = WebTools.filterUrl(this, url);
        if (bs == 2) {
            //跳转登录, 网页关闭
            finish();
        }
        return bs > 0;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only from the first page.
        if (common_web != null && common_web.canGoBack()) {
            common_web.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroyNormal() {
        super.onDestroyNormal();
        if (common_web != null) {
            common_web.stopLoading();
            common_web.destroy();
        }
    }

    /**
     * 网页客户端: 链接先交给 WebViewHander 拦截, 未拦截的重新加载;
     * 与起始页同域名时在请求头和参数中带 token
     */
    public static class TokenWebViewClient extends WebViewClient {
        private final WebViewHander hander;
        private final String pageHost;
        private final boolean sendToken;

        public TokenWebViewClient(WebViewHander hander, String startUrl, boolean sendToken) {
            this.hander = hander;
            // Only the host is kept, so the token goes to any page on the start page's host; with
            // no start url the host is null and no link matches it.
            this.pageHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
            this.sendToken = sendToken;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The handler gets the first say; when it takes the link, nothing is loaded here.
            if (hander.shouldUrlLoading(view, url)) {
                return true;
            }
            if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                // 其它 scheme (如支付/电话) 交给系统
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
                // Failures such as no app for the scheme are ignored, and true is still returned
                // so the WebView does not try to load the link.
                return true;
            }
            String host = Uri.parse(url).getHost();
            // Example: with a start page on shop.example.com, a link to SHOP.example.com gets the
            // token, and a link to any other host does not.
            load(view, url, sendToken && host != null && host.equalsIgnoreCase(pageHost));
            // Returning true after loading here stops the WebView from loading the link a second
            // time without the extra headers.
            return true;
        }

        //加载 url, withToken 时带上 token (请求头, 参数, cookie)
        public static void load(WebView view, String url, boolean withToken) {
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            Map<String, String> extraHeaders = new HashMap<>();
            // Sent on every load, asking caches to revalidate the page.
            extraHeaders.put("Cache-Control", "max-age=0");
            String tokens = MyApp.getInstance().getToken();
            // An empty token sends nothing extra even when withToken is true.
            if (withToken && !TextUtils.isEmpty(tokens)) {
                CookieUtil.synchronousWebCookienew(view.getContext(), url, tokens);
                extraHeaders.put("hesytoken", tokens);
                extraHeaders.put("token", tokens);
                // Example: "page" with token "a:b" becomes "page?token=a,b", and "page?x=1"
                // becomes "page?x=1&token=a,b".
                url = url + (url.contains("?") ? "&" : "?") + "token=" + tokens.replace(":", ",");
            }
            view.loadUrl(url, extraHeaders);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with a certificate error are not loaded.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            hander.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hander.onPageFinished(view, url);
        }
    }
}
