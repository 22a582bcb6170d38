/*
 * Groups two order identifiers, an integer state, a data-type string and a nested YsPayBean.
 */
package com.rendador.yjc.module.pay.bean;

public class YsBean {

    public String mchOrderNo;
    public YsPayBean payData;
    public String payDataType;
    public String payOrderId;
    public int orderState;
}
