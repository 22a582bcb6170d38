/*
 * Shows a popup whose body is a WebView that renders the HTML held in a VipBean's remark field,
 * plus a close button that hides the popup. The bean arrives as the first constructor argument and
 * is stored by iniCreateData. initView then sets up the WebView and passes the remark to setUrl.
 * setUrl wraps the fragment in a page whose script turns each image tap into a navigation to a
 * jpfimagepreview: URL. The WebViewClient catches those navigations and opens the tapped image in
 * an ImageFdPop.
 */
package com.rendador.yjc.main.yjc_min.pop;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_min.bean.VipBean;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class VipPop extends BaseXPopup {

    private VipBean vipBean;
    private ImageView op_close;
    private WebView view_web;

    public VipPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // args[0] must be a VipBean: an empty array throws ArrayIndexOutOfBoundsException and any
        // other type throws ClassCastException. initView reads this field, so it must be set
        // before the view is built.
        vipBean = (VipBean) args[0];
    }

    @Override
    protected void initView() {
        super.initView();
        op_close = findViewById(R.id.op_close);
        view_web = findViewById(R.id.view_web);
        // JavaScript must be on, or the injected registerImageClickAction script never runs and
        // image taps do nothing.
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view_web.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        view_web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);
        view_web.getSettings().setSupportZoom(false);
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);
        // remark is passed as HTML body content, not loaded as an address.
        setUrl(vipBean.remark);
    }

    public void setUrl(String strContent) {
        // Null or empty content returns before anything loads, so the WebView stays blank and no
        // WebViewClient is installed.
        if (TextUtils.isEmpty(strContent))
            return;

        // Wraps the content in a page whose images report clicks through the jpfimagepreview: scheme
        strContent =
                "<html><head><script>"
                        + "function registerImageClickAction(){"
                        + " var imgs=document.getElementsByTagName('img');" +
                        " var length=imgs.length; "
                        + "for(var i=0;i<length;i++){" +
                        " var img=imgs[i];" +
                        " img.onclick=function(){" +
                        " window.location.href='jpfimagepreview:'+this.src} } }"
                        + "</script><style>img{width:100% !important;height:auto}"
                        + "body {font-size:14px;color:666666;padding: 0pt 10px}</style></head><body>"
                        + strContent
                        + "</body></html>";

        // The page is loaded from the string itself, with no base URL.
        view_web.loadData(strContent, "text/html", "UTF-8");


        // Each setUrl call installs a new client that replaces the previous one.
        view_web.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The click handlers can only be attached once the page's img elements exist, so
                // the call waits until loading finishes.
                view_web.evaluateJavascript("registerImageClickAction()",
                        null);
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: tapping an image whose src is "img/a.png" navigates to
                // "jpfimagepreview:img/a.png". The prefix is stripped and "img/a.png" is handed to
                // ImageFdPop.
                if (url.contains("jpfimagepreview")) {
                    new ImageFdPop(getContext(), url.replace("jpfimagepreview:", "")).show();
                }
                // Returning true for every URL keeps all navigation out of the WebView, so
                // ordinary link taps do nothing and only preview URLs lead to an action.
                return true;
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();

        op_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_vip;
    }
}
