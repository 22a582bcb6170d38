/*
 * Serializable so a promotion can travel as an intent extra to FullDelActivity. The fields hold
 * the server's promotion record and are read directly.
 */
package com.rendador.yjc.module.full_list.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class FullListBean implements Serializable {
    public int id;
    public String name;
    public int discount_type;
    public int discount_condition;
    public String join_type;
    public int is_limit_user;
    public int is_limit_district;
    public int is_limit_user_group;
    public int district_business_id;
    public String create_time;
    public String update_time;
    public int status;
    public String describe;
    public String start_time;
    public String end_time;
    public int sort;

    /**
     * Goods shown in the list row's grid; an empty list leaves the grid without an adapter.
     */
    public List<Goods> goodsList;
    /**
     * Display text shown after the time label.
     */
    public String time;
}
