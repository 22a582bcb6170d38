package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * One electronic invoice of an order.
 */
public class OrderItemFp implements Serializable {
    private String link;

    public String getLink() {
        return link;
    }
}
