/*
 * Serializable replay list row shaped like VideoListBean, but with an int id and no live state.
 */
package com.rendador.yjc.main.live.bean;

import java.io.Serializable;

public class VideoListHBBean implements Serializable {

    public String anchor_name;
    public String avatar;
    public String cover;
    public String create_time;
    public String duration;
    public int id;
    public String room_id;
    public String title;
    public String url;
}
