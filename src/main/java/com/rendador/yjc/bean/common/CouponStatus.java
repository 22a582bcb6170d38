/*
 * Generic Serializable pair of a coupon object of type T and an int status code. Setters can
 * replace both, so one wrapper can be refilled.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A coupon with its status in my coupon list.
 */
public class CouponStatus <T> implements Serializable {
    private T couponInfo;
    private int status;

    public T getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(T couponInfo) {
        this.couponInfo = couponInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
