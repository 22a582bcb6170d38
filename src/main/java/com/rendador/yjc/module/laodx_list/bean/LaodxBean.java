/*
 * Serializable, so one row can be passed as an intent extra to the detail screen.
 */
package com.rendador.yjc.module.laodx_list.bean;

import java.io.Serializable;

public class LaodxBean implements Serializable {
    public int id;
    public int type;
    public String goodsId;
    public String name;
    public String create_time;
    public String status_sting;
}
