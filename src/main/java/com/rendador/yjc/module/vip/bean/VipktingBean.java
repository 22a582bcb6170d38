/*
 * Plain holder for one opening record; VipKaitongAdapter shows its times and remark.
 */
package com.rendador.yjc.module.vip.bean;

public class VipktingBean {

    public int id;
    public String name;
    public String start_time;
    public String end_time;
    public String remark;
}
