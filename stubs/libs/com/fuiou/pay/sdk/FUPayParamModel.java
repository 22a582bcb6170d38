/*
 * Replacement of the Fuiou pay SDK (com.fuiou.pay.sdk.FUPayParamModel): the order a payment is
 * started for, as the app fills it from its server's answer; billing stand-in written for this
 * project from the app's calls.
 */
package com.fuiou.pay.sdk;

public class FUPayParamModel {
    public String mchntCd;
    public String orderId;
    public int orderAmt;
    public String orderDate;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
    /** Whether the SDK leaves the result query to the app. */
    public boolean isHideQueryDialog;
}
