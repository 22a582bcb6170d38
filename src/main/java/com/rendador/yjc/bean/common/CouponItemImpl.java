/*
 * Serializable coupon contract: read access to identity, texts, validity dates, denomination, use
 * condition and states. Only receive and status can be changed.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

public interface CouponItemImpl extends Serializable {


    void setReceive(int receive);
    void setStatus(int status);
    int getId();

    String getName();

    int getReceive();

    String getTitle();

    String getUseStartDate();

    String getUseEndDate();

    String getDescription();

    double getDenomination();

    int getReceiveStatus();

    int getStatus();

    double getUseCondition();

}
