/*
 * Plain holder of VIP discount and total amounts; every field starts at zero.
 */
package com.rendador.yjc.main.cart.bean;

public class XVipPrice {
    public double vipMjPrice = 0;
    public double vipJsPrice = 0;
    public double allPrice = 0;
    public double couponPrice = 0;
    public double noCouponPrice = 0;
}
