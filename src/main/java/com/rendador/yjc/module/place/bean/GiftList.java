/*
 * Serializable gift entry held in public fields; GiftRoot reads total, number and is_check from it
 * to choose gifts and price them.
 */
package com.rendador.yjc.module.place.bean;

import java.io.Serializable;

public class GiftList implements Serializable {
    public int id;
    public int discount_type;
    public int combination_id;
    public int gift_id;
    public String name;
    public int total;
    public String subtotal;
    public int send_type;
    public double number;
    public boolean is_check;
    public int full_combination_discount_id;
}
