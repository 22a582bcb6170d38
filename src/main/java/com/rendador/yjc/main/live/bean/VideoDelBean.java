/*
 * Serializable detail record of one live room, as returned by the live-info request.
 * VideoZbFragment stores it in the LiveClass singleton and opens the horizontal player only when
 * status is 1 and url.play_flv is non-empty; otherwise nothing happens.
 */
package com.rendador.yjc.main.live.bean;

import com.gardevan.live.bean.LongGoodsData;
import com.rendador.yjc.main.live_three.bean.FudaiBean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {

    public int anchor_id;
    public String anchor_name;
    public String avatar;
    public String bg_img;
    public String cover;
    public String delay_time;
    public FudaiBean fudaiBean;
    public int give_like_num;
    public String goods_title;
    public String id;
    /*
    im腾讯
    * */
    public int im_appid;
    public String im_group;
    public String im_sig;
    public int integral;
    public int is_live;
    public boolean is_set_nickname;
    public LongGoodsData is_show_goods;
    public boolean live_commodity_list_display;
    public String online;
    public String preset_start_time;
    public String real_name;
    public String robot;
    public String room_cover;
    public boolean show_real_name;
    public int status;
    public long time;
    public String title;
    public int uid;
    /**
     * Must be non-null whenever status is 1, because VideoZbFragment reads url.play_flv without
     * checking url first.
     */
    public LiveUrl url;
    public String user_nickname;
}
