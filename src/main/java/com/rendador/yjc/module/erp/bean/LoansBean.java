/*
 * Carries one debt bill; Serializable because ErpPayActivity.start puts it into the launching
 * Intent as an extra.
 */
package com.rendador.yjc.module.erp.bean;

import java.io.Serializable;

public class LoansBean implements Serializable {

    public String billcode;     //流水号
    public double jiesje;       //欠款金额(需支付金额)
    public String billno;       //erp编号
    public String createTime;   //创建时间
    public String id;           //id
    public int billstate;       //欠款状态 1：已付款，2：取消，不为这两个状态，取值欠款金额

}
