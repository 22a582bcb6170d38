/*
 * One recharge-package order: its name, order number, price, creation time and integer payment and
 * status codes, all read-only.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A recharge-package order.
 */
public class OrderRecharge implements Serializable {
    private String name;
    private String orderNumber;
    /**
     * The price is a double, so format it before display rather than printing it raw.
     */
    private double sellingPrice;
    private String createTime;
    private int payment;
    private int status;

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPayment() {
        return payment;
    }

    public int getStatus() {
        return status;
    }
}
