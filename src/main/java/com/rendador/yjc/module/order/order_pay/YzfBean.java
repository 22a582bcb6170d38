/*
 * Plain data holder with six public string fields and no methods or logic.
 */
package com.rendador.yjc.module.order.order_pay;

public class YzfBean {

    public String respCode;
    public String respDesc;
    public String paymentUrl;
    public String amount;
    public String sign;
    public String serverRspNo;

}
