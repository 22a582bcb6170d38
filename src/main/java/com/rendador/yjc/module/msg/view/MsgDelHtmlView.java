/*
 * Shows an HTML fragment in a WebView and opens tapped images in a popup. iniView finds the
 * WebView and sets JavaScript, mixed content and layout options; setUrl wraps the fragment in a
 * page with a script and CSS, loads it, and installs a client. When the page finishes, that client
 * runs the script, which makes each img navigate to a custom-scheme URL; the client catches that
 * navigation and opens the image popup. setUrl relies on view_web having been set by iniView.
 */
package com.rendador.yjc.module.msg.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.module.goods_del.pop.ImageFdPop;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class MsgDelHtmlView extends BaseXViewGroup {

    WebView view_web;

    public MsgDelHtmlView(@NonNull Context context) {
        super(context);
    }

    public MsgDelHtmlView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgDelHtmlView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MsgDelHtmlView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_web = findViewById(R.id.view_web);
        // JavaScript must be on, or the image click script never runs and images cannot be opened.
        view_web.getSettings().setJavaScriptEnabled(true);
        view_web.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from Lollipop on, hence the version check.
            view_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //自适应屏幕
        view_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view_web.getSettings().setLoadWithOverviewMode(true);
        //缩放显示设置
        view_web.getSettings().setSupportZoom(false);
        view_web.getSettings().setUseWideViewPort(false);
        view_web.getSettings().setBuiltInZoomControls(false);
    }

    public void setUrl(String html) {
        // Null or empty HTML leaves whatever the WebView already shows.
        if (TextUtils.isEmpty(html)) {
            return;
        }

        // The CSS stretches every image to the view width with proportional height; the script
        // sends each image click to the jpfimagepreview: scheme followed by the image src.
        String contentJs = "<html><head><script>function registerImageClickAction(){" +
                " var imgs=document.getElementsByTagName('img'); var length=imgs.length;" +
                " for(var i=0;i<length;i++){" +
                " var img=imgs[i];" +
                " img.onclick=function(){" +
                " window.location.href='jpfimagepreview:'+this.src" +
                "}" +
                " }" +
                " }" +
                "</script>" +
                "<style>img{width:100% !important;height:auto}body {font-size:14px;color:666666;padding: 0pt 10px}</style>" +
                "</head><body>" + html + "</body></html>";
        //开始加载页面
        view_web.loadDataWithBaseURL(null, contentJs, "text/html", "UTF-8", null);

        // Loading is asynchronous, so a client set right after the load call still receives this
        // page's callbacks.
        view_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Registering handlers after the page finishes ensures every img element from the
                // fragment already exists.
                view_web.evaluateJavascript("registerImageClickAction()", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //查看图片大图显示
                if (url.contains("jpfimagepreview")) {
                    // Removing the scheme prefix from jpfimagepreview: plus src leaves the plain
                    // src for the popup.
                    ImageFdPop pop = new ImageFdPop(getContext(), url.replace("jpfimagepreview:", ""));
                    pop.show();
                }
                // Returning true for every URL means no navigation ever leaves the page, so
                // ordinary links in the content do nothing.
                return true;
            }
        });
    }

    public boolean getIsShow() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain a WebView with id view_web for iniView to find.
        return R.layout.view_msg_html;
    }
}
