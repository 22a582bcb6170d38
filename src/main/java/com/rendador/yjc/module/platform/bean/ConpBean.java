/*
 * Plain record of one entry with type, submit, picture and timestamp fields, listed by
 * ConpListView.
 */
package com.rendador.yjc.module.platform.bean;

// 企业资质列表
public class ConpBean {

    public int id;
    public int type_id;
    public String name;
    public String picture;
    public int submit_id;
    public String manager;
    public String created_at;
    public String updated_at;
}
