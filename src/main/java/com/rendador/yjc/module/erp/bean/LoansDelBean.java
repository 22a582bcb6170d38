package com.rendador.yjc.module.erp.bean;

/**
 * One goods line of an ERP bill. Quantity, prices and subtotal arrive as strings and are displayed
 * without parsing.
 */
public class LoansDelBean {
    /**
     * billno is an int here, while LoansBean.billno is a String.
     */
    public int billno;              // erp订单编号
    public int billsn;              // erp订单商品序列号
    public String goodsid;          // 商品id
    public String name;             // 商品名称
    public String uniqueId;         // erp商品内码
    public String specification;    // 规格
    public String num;              // erp订单商品数量
    public String taxprice;         // erp订单含税价
    public String taxamount;        // erp订单商品的小计，单价*数量
    public String manufacturerName; // 生厂家
}
