/*
 * Asset record in two naming styles: private camel-case fields with getters, and public snake-case
 * fields order_sn, money, remarks and created_at without accessors.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * One asset record (points, gold coins, credit ...).
 */
public class NewMeans implements Serializable {
    private String orderNumber;
    private String numericalValue;
    private String remark;
    private String createTime;
    /**
     * type is public and also has getType, so it can be reached both ways.
     */
    public int type;
    public String order_sn;
    public String money;
    public String remarks;
    public String created_at;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getNumericalValue() {
        return numericalValue;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }
}
