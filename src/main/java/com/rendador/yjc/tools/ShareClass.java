/*
 * Keeps one process-wide share type in a static field. setShareType reads the shareType query
 * parameter from a URL and stores it, and isPostShare reports whether one has been recorded.
 */
package com.rendador.yjc.tools;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 分享来源: H5 链接带 shareType 参数时记下, 之后的请求在 Share-Type 头中带上
 */
public class ShareClass {

    private static String shareType = "";

    public static boolean isPostShare() {
        return !TextUtils.isEmpty(shareType);
    }

    public static String getShareType() {
        return shareType;
    }

    //从链接读取 shareType 并保存, 返回原链接
    public static String setShareType(String url) {
        if (TextUtils.isEmpty(url)) return "";
        try {
            String type = Uri.parse(url.replace("#", "")).getQueryParameter("shareType");
            if (!TextUtils.isEmpty(type)) {
                shareType = type;
            }
        } catch (Exception e) {
        }
        return url;
    }
}
