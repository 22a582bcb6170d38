/*
 * A WebView that, on API 21 and 22, is built with a context made by createConfigurationContext
 * from an empty Configuration. On other API levels the given context is used as is.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在android5.x上使用新配置创建的Context来构造webView
 */
public class FixedWebView extends WebView {
    public FixedWebView(Context context) {
        super(getFixedContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        // isEditor always returns false, so this constructor and the next one also always pass the
        // adjusted context.
        super(!isEditor(context) ? getFixedContext(context) : context, attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(!isEditor(context) ? getFixedContext(context) : context, attrs, defStyleAttr);
    }

    private static boolean isEditor(Context context) {
        return false;
    }

    private static Context getFixedContext(Context context) {
        // A null context is passed through unchanged, and if createConfigurationContext throws,
        // the original context is kept.
        if (context == null) return context;
        Context ctx = context;

        int sdk = Build.VERSION.SDK_INT;
        if (sdk == 21 || sdk == 22)//5.x
            if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    ctx = context.createConfigurationContext(new Configuration());
                } catch (Exception e) {

                }
            }
        return ctx;
    }
}
