/*
 * One title and value pair in a goods description list.
 */
package com.rendador.yjc.module.goods_del.bean;

public class GdelDesc {
    /** 商品描述 */
    public String title;
    public String value;
}
