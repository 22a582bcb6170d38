/*
 * Serializable refund line item, with prices kept as strings and only the quantity stored as an
 * int.
 */
package com.rendador.yjc.module.order.fragment.pop;

import java.io.Serializable;

public class RefundBean implements Serializable {
    public String article_number;
    public String erp_hong_bao;
    public String erp_price;
    public String subtotal;
    public String name;
    public String manufacturer_name;
    public int different_quality;
    public String specification;
    public String unit;
}
