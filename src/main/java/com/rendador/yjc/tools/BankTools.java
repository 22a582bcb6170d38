/*
 * Formats money amounts as text with two decimals, optionally prefixed with the half-width yuan
 * sign, and maps price-type codes to price labels.
 */
package com.rendador.yjc.tools;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class BankTools {
    public static String showRmbMoney(double mon) {
        return "¥" + showNum(mon);
    }

    public static String showRmbMoney(String mon) {
        if (TextUtils.isEmpty(mon)) return "";
        String monStr = mon.trim();
        // One leading full-width or half-width yuan sign is removed before parsing, so "￥ 8.5" and
        // "8.5" both give "¥8.50".
        String monStr2 = monStr.startsWith("￥") || monStr.startsWith("¥") ? monStr.substring(1).trim() : monStr;
        try {
            monStr = "¥" + showNum(Double.parseDouble(monStr2));
        } catch (Exception e) {
        }
        // If parsing fails, the trimmed input comes back unchanged, with no sign added.
        return monStr;
    }

    public static String showMoney(double mon) {
        return showNum(mon);
    }

    public static String showMoney(String mon) {
        if (TextUtils.isEmpty(mon)) return "";
        String monStr = mon;
        // The input is not trimmed first. For example, " ¥5" keeps its sign because of the leading
        // space, parsing fails, and " ¥5" is returned as is.
        String monStr2 = monStr.startsWith("￥") || monStr.startsWith("¥") ? monStr.substring(1) : monStr;
        try {
            monStr = showNum(Double.parseDouble(monStr2));
        } catch (Exception e) {
        }
        return monStr;
    }

    private static String showNum(double mon) {
        // Always two decimals and at least one integer digit: 5 gives "5.00" and 0.5 gives "0.50".
        // DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(mon);
    }

    public static String showNum1(double mon) {
        // Optional decimals drop trailing zeros: 2.50 gives "2.5" and 3.0 gives "3".
        DecimalFormat df = new DecimalFormat("######0.##");
        return df.format(mon);
    }

    public static String getPriceTxt(int type) {
        String priceTxt;
        switch (type) {
            case 3:
                priceTxt = "秒杀价";
                break;
            case 2:
                priceTxt = "拼团价";
                break;
            case 4:
                priceTxt = "巨划算";
                break;
            case 5:
                priceTxt = "百特价";
                break;
            case 6:
                priceTxt = "阶梯价";
                break;
            case 7:
                priceTxt = "会员价";
                break;
            // Any code not listed, including 1, gets the default label.
            default:
                priceTxt = "日常价";
                break;
        }
        return priceTxt;
    }
}
