/*
 * Serializable row of the live and replay lists; VideoZbFragment splits rows on is_live being
 * exactly 1, and VideoHbFragment passes a tapped row to BackPlayClass for replay.
 */
package com.rendador.yjc.main.live.bean;

import java.io.Serializable;

public class VideoListBean implements Serializable {
    public String anchor_name;
    public String avatar;
    public String cover;
    public String create_time;
    public String duration;
    public String icon;
    public String id;
    public int is_live;
    public String online;
    public String preset_start_time;
    public String room_id;
    public String title;
    //回放
    public String url;
}
