/*
 * Plain holder of one VIP cart price entry, with public fields and no logic.
 */
package com.rendador.yjc.main.cart.bean;

public class VipCartPrice {
    public double price;
    public int with_coupon;
    public int limited_number;
    public int number;
    public int type;
    public int with_hongbao;
}
