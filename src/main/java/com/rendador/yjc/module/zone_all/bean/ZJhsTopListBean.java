/*
 * Serializable holder of public fields with string and integer-timestamp forms of start and end
 * times, a name, and an isClick flag starting false.
 */
package com.rendador.yjc.module.zone_all.bean;

import java.io.Serializable;

public class ZJhsTopListBean implements Serializable {

    public int id;
    public String start_time;
    public String end_time;
    public String is_show_name;
    public String time_range;
    public int current_time_stamp;
    public int start_time_stamp;
    public int end_time_stamp;
    public String date_time;
    public int button_type;

    public String name;
    public boolean isClick =false;
}
