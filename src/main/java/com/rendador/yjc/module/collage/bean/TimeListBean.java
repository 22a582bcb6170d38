/*
 * Plain serializable holder for one time slot's fields. CollTitleAdapter reads date_time,
 * button_type and isCheck from it to draw a tab.
 */
package com.rendador.yjc.module.collage.bean;

import java.io.Serializable;

public class TimeListBean implements Serializable {

    public String date_time;
    public String time_range;
    public String start_time;
    public String end_time;
    public int button_type;
    public int start_time_stamp;
    public int end_time_stamp;
    public int type;
    public String name;
    public int id;
    public int is_show_name;
    public int current_time_stamp;
    public boolean isCheck;
}
