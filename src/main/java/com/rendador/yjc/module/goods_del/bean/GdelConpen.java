/*
 * Serializable record of one coupon with its linked activity; GdelConpenPop reads couponType,
 * price, receive and id to decide whether tapping it starts a payment, sends a receive request, or
 * does nothing.
 */
package com.rendador.yjc.module.goods_del.bean;

import java.io.Serializable;

public class GdelConpen implements Serializable {
    public GdelConpenAct activity;
    public double amount;
    public String createdAt;
    public String description;
    public int id;
    public double money;
    public String name;
    public int number;
    public String remarks;
    public String text_string;
    public String updatedAt;
    public double price;                    //优惠券的实际金额
    public boolean receive;                 //是否领取
    public int couponType;                  //类型
    public int points;
    public int my_points;
    public int activityId;
}
