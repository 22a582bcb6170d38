package com.rendador.yjc.module.live_ts;

/**
 * One feedback record; ListTsAdapter displays type_string, remark and create_time.
 */
public class LiveTsBean {
    public int id;
    public String user_name;
    public int type;
    public String type_string;
    public String remark;
    public String create_time;

}
