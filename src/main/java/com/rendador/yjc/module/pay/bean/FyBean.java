/*
 * Plain holder of public order fields: identifiers, dates, goods text, merchant code, an integer
 * amount, a callback URL and a token.
 */
package com.rendador.yjc.module.pay.bean;

public class FyBean {

    public String orderld;
    public String orderDate;
    public String goodsName;
    public String mchntCd;
    public int orderAmt;
    public String backNotifyUrl;
    public String orderTmEnd;
    public String orderTmStart;
    public String goodsDetail;
    public String order_token;
}
