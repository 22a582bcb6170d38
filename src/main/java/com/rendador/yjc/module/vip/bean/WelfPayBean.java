/*
 * Holds only a payment type string.
 */
package com.rendador.yjc.module.vip.bean;

public class WelfPayBean {
    public String pay_type;
}
