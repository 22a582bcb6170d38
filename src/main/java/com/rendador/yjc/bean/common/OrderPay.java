/*
 * Immutable pair of a payment status code and the order number it belongs to, set once in the
 * constructor.
 */
package com.rendador.yjc.bean.common;

/**
 * Payment result event, posted on the EventBus.
 */
public class OrderPay {
    private int status;
    private String orderNumber;

    public OrderPay(int status, String orderNumber) {
        this.status = status;
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
