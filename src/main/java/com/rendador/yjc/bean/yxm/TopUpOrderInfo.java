package com.rendador.yjc.bean.yxm;

import java.io.Serializable;

/**
 * A placed top-up order: body is the pay string for Alipay.
 */
public class TopUpOrderInfo implements Serializable {
    private String body;

    public String getBody() {
        return body;
    }
}
