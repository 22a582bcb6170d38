/*
 * Serializable order request that CouPayPop fills with the chosen type and passes to
 * CouPayActivity through an Intent.
 */
package com.rendador.yjc.module.coupon.cou_pay;

import java.io.Serializable;

public class CouPayBean implements Serializable {
    public int cash_id;
    public int channel;
    public String price;
    public String platform;
    public int type;

    public int coupon_category_id; //卡券类目id
}
