/*
 * Serializable holder of public fields for one entry in the zone list; ZoneComListView sets each
 * loaded entry's num to its minimum.
 */
package com.rendador.yjc.module.zone_all.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {

    public int id;
    public String name;
    public String time;
    public int maximum;
    public int minimum;
    public int num;
    public List<Goods> items;
    public String mark;

    public String origin_price;
    public String diff_price;
    public String price;
    public String end_time;
}
