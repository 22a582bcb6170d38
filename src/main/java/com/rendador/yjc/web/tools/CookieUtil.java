/*
 * Writes a login token as two cookies, token and hesytoken, for the host of the given url, so
 * WebView pages loaded from that host carry it; an empty url or a url with no host writes nothing.
 */
package com.rendador.yjc.web.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

/**
 * 把登录 token 写进网页的 cookie (按 url 的域名)
 */
public class CookieUtil {

    public static void synchronousWebCookienew(Context context, String url, String token) {
        if (TextUtils.isEmpty(url)) return;
        try {
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) return;
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // A null token still writes both cookies, with an empty value.
            String value = token == null ? "" : token;
            cookieManager.setCookie(url, "token=" + value + "; domain=" + host + "; path=/");
            cookieManager.setCookie(url, "hesytoken=" + value + "; domain=" + host + "; path=/");
            // flush moves the cookies just set into persistent storage instead of leaving them
            // only in memory.
            cookieManager.flush();
        } catch (Exception e) {
            // 没有 WebView 实现时 (如无 WebView 的环境) 不写 cookie
        }
    }
}
