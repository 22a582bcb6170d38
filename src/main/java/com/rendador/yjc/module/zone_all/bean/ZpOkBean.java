/*
 * Plain holder of order result fields, with every amount kept as a string.
 */
package com.rendador.yjc.module.zone_all.bean;

public class ZpOkBean {

    public String order_number; //订单编号
    public String total_amount; //订单总额
    public String payable_amount;  //应付金额
    public String account_amount;  //当前余额
    public String order_id;
}
