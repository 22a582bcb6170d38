/*
 * Response content of the order-create request as CouPayActivity reads it. order_id feeds the
 * status check, and the merchant and order fields go to FUPaySDK for types 36 and 37. The cmb
 * fields go to type 32, code_url, payData and payYlData to types 33, 260/259 and 262, and
 * orderNumber to 266 and 267.
 */
package com.rendador.yjc.module.coupon.cou_pay;

import com.rendador.yjc.module.pay.bean.YlPayBean;
import com.rendador.yjc.module.pay.bean.YsPayBean;

public class GetPayBean {
    public String amount;
    public String order_id;
    public String order_token;
    public String code_url;

    public YsPayBean payData;
    public YlPayBean payYlData;
    public String qrCode;

    public String paymentUrl;


    public String mchntCd;      //商户号
    /**
     * Passed to FUPaySDK and the CMB mini program; distinct from order_id, which the status check
     * uses.
     */
    public String orderId;      //订单号
    public int orderAmt;        //订单金额
    public String orderDate;    //订单日期

    public String backNotifyUrl;//支付后台通知地址
    public String goodsName;    //商品名称
    public String goodsDetail;  //商品描述

    public String orderTmStart; //接单时间
    public String orderTmEnd;   //结束时间

    //Wx-Cmb
    public String cmbOrderId;
    public String cmbMiniAppId;
    public String encryptedTradeInfo;
    public String merId;
    public String encryptedCmbOrderId;
    public String orderNumber;
}
