/*
 * Serializable pairing of an OrderSureGY goods list with one describe string.
 */
package com.rendador.yjc.module.place.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单确认 各种类型
 */
public class OrderSureInfo implements Serializable {
    public List<OrderSureGY> goodsInfo;
    public String describe;
}
