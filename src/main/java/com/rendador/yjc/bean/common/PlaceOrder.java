/*
 * The order just placed, kept as read-only values: id, order number and the double amount still to
 * pay.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * The order that was just placed.
 */
public class PlaceOrder implements Serializable {
    private String id;
    private String orderNumber;
    private double payableAmount;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayableAmount() {
        return payableAmount;
    }
}
