package com.rendador.yjc.main.new_home.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be passed in an Intent or a Bundle.
 */
public class OtherPosition implements Serializable {

    /**
     * position : left
     * name : 常见病多发
     * custom_group_id : 35 //调转组ID
     * topic_id : 0   //调转专题ID
     */

    public String position;
    public String name;
    public int custom_group_id;
    public int topic_id;
}
