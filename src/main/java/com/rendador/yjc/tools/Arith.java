/*
 * Decimal arithmetic helpers for doubles. Each argument goes through Double.toString into a
 * BigDecimal, so the short decimal text is used rather than the exact binary value. Results are
 * rounded half-up before converting back: add, sub and mul always round to two places, and div
 * rounds to the caller's scale.
 */
package com.rendador.yjc.tools;

import java.math.BigDecimal;

public class Arith {

    //提供精确的加法运算。
    public static double add(double v1, double v2) {
        // Double.toString gives the short decimal form, and the sum is rounded with setScale(2)
        // directly, e.g. add(0.1, 0.2) returns 0.3.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal decimal = b1.add(b2);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //提供精确的减法运算。
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal subtract = b1.subtract(b2);
        // Example: sub(0.3, 0.1) yields 0.20 and returns 0.2.
        return subtract.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    //提供精确的乘法运算。
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal multiply = b1.multiply(b2);
        // Example: mul(1.005, 1) is 1.005, which rounds half-up to 1.01.
        return multiply.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    //提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
    //定精度，以后的数字四舍五入。
//    @param v1 被除数
//    @param v2 除数
//    @param scale 表示表示需要精确到小数点以后几位。
//    @return 两个参数的商
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        // A negative scale throws before any other check, even when the zero-or-negative early
        // returns would apply.
        if (scale < 0) {
            throw new IllegalAccessException(
                    "精确度不能小于0");
        }
        // A zero or negative operand returns 0 without dividing, so b2 is never zero. Otherwise
        // div(10, 3, 2) gives 3.33.
        if (v1 <= 0) return 0;
        if (v2 <= 0) return 0;
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

}
