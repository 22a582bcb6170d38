/*
 * Plain data holder for a coupon message, its value, discount amount and percent, and selling
 * price.
 */
package com.rendador.yjc.module.goods_del.bean;

public class ConpenPopBean {
    //优惠劵明细
    public String couponMsg;
    public double couponPrice;//优惠券的价值
    public double couponDiscount;
    public double couponDiscountPercent;
    public String sellingPrice;
}
