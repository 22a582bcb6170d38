/*
 * Holds one ERP outbound order row; Serializable so it can be put into an Intent or Bundle.
 */
package com.rendador.yjc.module.erp.bean;

import java.io.Serializable;

public class ErpOListBean implements Serializable {

    public String ckdates;      // 出库日期
    public String rebill_code;  // ERP出库订单编号
    public String taxamount;    // 订单总金额(实价)
    public int total;
    public String billno;       // ERP出库流水号
}
