/*
 * Plain holder of public fields for one goods entry: ids, minimum and maximum, quantity and people
 * counts in actual and virtual forms, price strings and dates. Unlike most beans here it does not
 * implement Serializable.
 */
package com.rendador.yjc.module.zone_all.bean;

public class ZPtListBean {

    public String picture;
    public int goods_id;
    public int group_purchase_goods_id;
    public int minimum;
    public int maximum;
    public int is_doubling;
    public int quantity;
    public int quantity_virtual;
    public String name;
    public String unit;
    public String price;
    public String specification;
    public String article_number;
    public boolean is_join;
    public int people_number;
    public int people_number_virtual;
    public String expiration_date;
    public String start_time;
    public int num;
    public int people_number_actual;
    public int buy_number_actual;
    public String manufacturer_name;

    public String selling_price;  //卖货价

    public boolean priceEnable;  //价格 可用

    public boolean isVip = false;
}
