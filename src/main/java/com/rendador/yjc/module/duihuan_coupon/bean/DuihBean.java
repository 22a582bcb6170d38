/*
 * Empty data class with no fields and no behaviour.
 */
package com.rendador.yjc.module.duihuan_coupon.bean;

public class DuihBean {
}
