/*
 * Produces a request signature. buildSignedQuery flattens a nested parameter map into key=value
 * pairs joined by &, percent-encodes each key and value, and returns the Base64 HMAC-SHA256 of
 * that string. Keys are sorted in descending order at every level, so the same parameters always
 * give the same string whatever the map's iteration order.
 */
package com.rendador.yjc.tools;

import android.util.Base64;

import com.apkfuns.logutils.LogUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class VerifyUtils {

    private static final String HMAC_SHA256 = "HmacSHA256";

    // 拼接请求参数
    public static String buildQuery(Map<String, Object> params) {
        List<String> pairs = new ArrayList<>();
        build("", params, pairs);
        return join(pairs);
    }

    /*
    签名现算
     */
    public static String buildSignedQuery(Map<String, Object> params) {

        String query = buildQuery(params);

        query=urlEncodeQuery(query);
        LogUtils.e(query);
        return hmacSha256Base64(query,"YOUR_HMAC_KEY");
    }


    // HMAC-SHA256签名
    public static String hmacSha256Base64(String data, String key) {
        // NO_WRAP keeps the Base64 output on one line. Any failure, including a null key, surfaces
        // as an unchecked RuntimeException.
        try{
            Mac mac = Mac.getInstance(HMAC_SHA256);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA256));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        }catch (Exception e){
            throw new RuntimeException("HMAC计算失败", e);
        }
    }


    @SuppressWarnings("unchecked")
    private static void build(String prefix, Object value, List<String> pairs) {
        if( value == null ) return;
        if( value instanceof Map ) {
            List<String> keys = new ArrayList<>(((Map<String, ?>) value).keySet());
            Collections.sort(keys,Collections.reverseOrder());
            for( String key : keys ) {
                String sub = prefix.isEmpty() ? key : prefix + "." + key;
                build(sub, ((Map<String, ?>) value).get(key), pairs);
            }
        } else if( value instanceof List ) {
            List<?> list = (List<?>) value;
            for( int i = 0; i < list.size(); i++ ) {
                build(prefix + "[" + i + "]", list.get(i), pairs);
            }
        } else {
            pairs.add(prefix + "=" + value.toString());
        }
    }

    public static String urlEncodeQuery(String query) {
        StringBuilder result = new StringBuilder();
        // The joined query is split on & and then on the first =, so an & already inside a raw
        // value becomes a separate pair. Spaces end up as %20 instead of URLEncoder's +, while a
        // literal + has already become %2B. An empty query yields "=".
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i];
            String[] keyValue = pair.split("=", 2);
            String key = null;
            try {
                key = URLEncoder.encode(keyValue[0], String.valueOf(StandardCharsets.UTF_8)).replace("+", "%20");
                String value = keyValue.length > 1 ? URLEncoder.encode(keyValue[1], String.valueOf(StandardCharsets.UTF_8)).replace("+", "%20") : "";
                if (i > 0) result.append("&");
                result.append(key).append("=").append(value);
            }catch (Exception e){
                LogUtils.e(e);
            }

        }
        return result.toString();
    }


    // 拼接请求参数
    private static String join(List<String> pairs) {
        StringBuilder builder = new StringBuilder();
        for( String pair : pairs ) {
            if( builder.length() > 0 ) builder.append("&");
            builder.append(pair);
        }
        return builder.toString();
    }

}
