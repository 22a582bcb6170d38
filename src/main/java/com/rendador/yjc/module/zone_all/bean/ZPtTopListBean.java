/*
 * Serializable holder of public fields for an entry with a title, time strings, status flags and
 * banner image paths. isClick and keyword start as false and empty.
 */
package com.rendador.yjc.module.zone_all.bean;

import java.io.Serializable;

public class ZPtTopListBean implements Serializable {

    public int id;
    public String title;
    public String start_time;
    public String end_time;
    public String show_time;
    public int is_enabled;
    public int status;
    public String remarks;
    public String created_at;
    public String updated_at;
    public String current_time;
    public int role_id;
    public String h5_banner;
    public String pc_banner;

    public boolean isClick = false;
    public String keyword = "";
}
