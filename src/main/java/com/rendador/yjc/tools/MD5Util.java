/*
 * Builds a request signature by MD5-hashing the decimal salt followed by SIGN_KEY and returning
 * the digest as 32 lowercase hex digits.
 */
package com.rendador.yjc.tools;

import java.security.MessageDigest;

/**
 * 短信接口签名: MD5(盐 + 签名密钥), 小写十六进制
 */
public class MD5Util {

    private static final String SIGN_KEY = "YOUR_SIGN_SALT";

    public static String getXMD5(int salt) {
        return md5(salt + SIGN_KEY);
    }

    private static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                // toHexString drops leading zeros, so byte 0x0a gives "a"; the prepended '0' keeps
                // two digits per byte.
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
