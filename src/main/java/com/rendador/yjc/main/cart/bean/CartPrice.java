/*
 * Accumulates cart totals in public fields that all start at zero, and exposes each one as display
 * text through Tools.subZeroAndDot. The getters only format, so callers must fill the fields
 * first.
 */
package com.rendador.yjc.main.cart.bean;

import com.rendador.yjc.tools.Tools;

public class CartPrice {
    public double vipYhPrice = 0;
    public double sumPrice119 = 0;
    public double sumPrice = 0;
    public double couponPrice = 0;
    public double noCouponPrice = 0;
    public int checkedNum = 0;

    public CartPrice() {
    }

    /**
     * Vip节省
     */
    public String getVipYhPrice() {
        return Tools.subZeroAndDot(vipYhPrice);
    }
    /**
     * 总金额
     */
    public String getPrice() {

        return Tools.subZeroAndDot(sumPrice);
    }
    public String getCouPrice() {
        return Tools.subZeroAndDot(couponPrice);
    }
    public String getNoCouPrice() {
        return Tools.subZeroAndDot(noCouponPrice);
    }
    /**
     * 已选中数量
     */
    public String getNum() {
        // The int checkedNum goes through the same formatter as the amounts.
        return Tools.subZeroAndDot(checkedNum);
    }
    /**
     * 119金额
     */
    public String get119Price() {
        return Tools.subZeroAndDot(sumPrice119);
    }
}
