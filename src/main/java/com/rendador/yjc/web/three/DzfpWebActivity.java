/*
 * Opens a web page like CommonWebActivity without the login token; when started with isDown true,
 * downloads from the page are passed to ShareInvoiceUtils.loadPdfDown.
 */
package com.rendador.yjc.web.three;

import android.app.Activity;
import android.content.Intent;
import android.webkit.URLUtil;

import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.web.CommonWebActivity;

/**
 * 电子发票平台 (第三方网页): 不带 token; isDown 时网页里的发票下载存到手机
 */
public class DzfpWebActivity extends CommonWebActivity {

    public static void start(Activity activity, String title, String url, boolean isDown) {
        Intent intent = new Intent(activity, DzfpWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isDown", isDown);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // super.initView must run first because it sets common_web.
        super.initView();
        // Without the extra, isDown defaults to false and no download listener is set.
        if (getIntent().getBooleanExtra("isDown", false)) {
            common_web.setDownloadListener((downUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
                String name = URLUtil.guessFileName(downUrl, contentDisposition, mimetype);
                // A trailing ".pdf" is cut in any letter case, so "invoice.PDF" becomes "invoice".
                if (name.toLowerCase().endsWith(".pdf")) name = name.substring(0, name.length() - 4);
                ShareInvoiceUtils.loadPdfDown(DzfpWebActivity.this, downUrl, name);
            });
        }
    }

    @Override
    protected boolean isSendToken() {
        return false;
    }
}
