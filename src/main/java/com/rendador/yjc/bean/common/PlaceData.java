/*
 * Serializable holder for three PlaceOrder values, one per order kind, each read and written
 * independently; a getter returns null until its setter has been called.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

@SuppressWarnings("all")
public class PlaceData implements Serializable {

    private PlaceOrder ptOrder;//普通
    private PlaceOrder hmOrder;//回馈
    private PlaceOrder xzpOrder;//选择品

    public PlaceOrder getPtOrder() {
        return ptOrder;
    }

    public void setPtOrder(PlaceOrder ptOrder) {
        this.ptOrder = ptOrder;
    }

    public PlaceOrder getHmOrder() {
        return hmOrder;
    }

    public void setHmOrder(PlaceOrder hmOrder) {
        this.hmOrder = hmOrder;
    }

    public PlaceOrder getXzpOrder() {
        return xzpOrder;
    }

    public void setXzpOrder(PlaceOrder xzpOrder) {
        this.xzpOrder = xzpOrder;
    }
}
