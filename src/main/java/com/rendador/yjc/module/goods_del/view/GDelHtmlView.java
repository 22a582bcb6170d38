/*
 * Renders product-detail HTML in a WebView and turns taps on its images into an ImageFdPop
 * preview. iniView configures the WebView once. setUrl wraps the given HTML fragment in a page
 * with a click-registering script and image styling, then loads it. It also installs a
 * WebViewClient that runs the script when loading finishes and intercepts the navigation the
 * script triggers.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 商品详情WebView视图容器
 */
public class GDelHtmlView extends BaseXViewGroup {

    WebView view_web;

    public GDelHtmlView(@NonNull Context context) {
        super(context);
    }

    public GDelHtmlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDelHtmlView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GDelHtmlView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_gdel_html;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        // JavaScript must stay enabled: image taps only work through the registerImageClickAction
        // script that setUrl injects.
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//webview的布局算法问题，单一列
        view_web.getSettings().setLoadWithOverviewMode(true);//将网页设置成类似于概览的视图一样
        view_web.getSettings().setSupportZoom(false);//设置是否支持webview的缩放功能
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);// 不显示缩放按钮
    }

    /**
     * html内容立即在webview里面加载出来
     */
    public void setUrl(String content){
        // Null or empty content returns early, so the WebView keeps whatever it showed before.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The style rule stretches every img to full width with auto height. The script, once
        // called, sets each img's onclick to navigate to the jpfimagepreview: scheme followed by
        // that image's src.
        String data = "<html><head>" +
                "<script>function registerImageClickAction(){ var imgs=document.getElementsByTagName('img'); var length=imgs.length; " +
                "for(var i=0;i<length;i++){ var img=imgs[i]; img.onclick=function(){ window.location.href='jpfimagepreview:'+this.src} } }" +
                "</script>" +
                "<style>img{width:100% !important;height:auto}body {" +
                "font-size:14px;" +
                "color:666666;" +
                "padding: 0pt 10px" +
                "}</style>" +
                "</head><body>" + content + "</body></html>";
        view_web.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        // A new client replaces the previous one on each setUrl call.
        view_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after the page has loaded, when the img elements exist, so the onclick
                // handlers attach to every image in the content.
                view_web.evaluateJavascript("registerImageClickAction()", null);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every navigation, not only previews. A URL carrying the
                // preview scheme has its prefix removed and opens ImageFdPop with that one src as
                // a String.
                if (url.contains("jpfimagepreview")) {
                    new ImageFdPop(getContext(), url.replace("jpfimagepreview:","")).show();
                }
                return true;
            }
        });
    }

    public boolean getIsShow() {
        return getVisibility() == VISIBLE;
    }
}
