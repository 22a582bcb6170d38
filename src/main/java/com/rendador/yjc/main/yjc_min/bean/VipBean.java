/*
 * Carries only a remark string, which starts as null.
 */
package com.rendador.yjc.main.yjc_min.bean;

/**
 * VIP会员    超级VIP
 */

public class VipBean {

    public String remark;
}
