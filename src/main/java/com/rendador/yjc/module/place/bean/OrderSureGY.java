/*
 * Serializable goods row for order confirmation: picture, name, specification, maker, id, count,
 * title and describe text.
 */
package com.rendador.yjc.module.place.bean;

import java.io.Serializable;

/**
 * 订单确认 公用字段
 */
public class OrderSureGY implements Serializable {
    public String picture;
    public String name;
    public String specification;
    public String manufacturerName;
    public int id;
    public int number;
    public String title;
    public String describe;
}
