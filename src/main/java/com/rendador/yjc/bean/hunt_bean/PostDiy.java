/*
 * Serializable query parameters with paging: index starts at 0 and size at 30, and the strings
 * start empty.
 */
package com.rendador.yjc.bean.hunt_bean;

import java.io.Serializable;

public class PostDiy implements Serializable {
    public int special_activity_id = 0;
    public String special_activity_start_time = "";
    public String keyWords = "";/*关键字*/
    public int specialDistrictId = 0;
    public int index = 0;/*当前页码*/
    public int size = 30;/*每页数量*/
}
