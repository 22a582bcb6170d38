/*
 * Plain data holder for a membership bundle: price strings, backdrop image and colour, its goods
 * with counts, purchase limits and a selection flag.
 */
package com.rendador.yjc.module.vip.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.List;

public class VipComBean {
    public String backdrop_image;
    public String backdrop_color;
    public int id;
    public String name;
    public String diff_price;
    public String time;
    public String origin_price;
    public String price;
    public String mark;
    public int goods_total_count;

    public List<Goods> items;
    public int num;

    public int astrict_number;
    public int minimum;
    public int maximum;
    public boolean is_select;

}
