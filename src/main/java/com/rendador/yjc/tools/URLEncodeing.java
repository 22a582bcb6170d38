/*
 * Decodes percent-encoded UTF-8 and turns '+' into a space. A null input gives an empty string,
 * and malformed escapes return the input unchanged.
 */
package com.rendador.yjc.tools;

import java.net.URLDecoder;

/**
 * URL 解码
 */
public class URLEncodeing {

    public static String toURLDecoder(String url) {
        if (url == null) return "";
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }
}
