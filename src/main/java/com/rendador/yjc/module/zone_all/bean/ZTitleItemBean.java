/*
 * Serializable holder for one child_menu entry of ZoneTitleBean, with an isCheck flag starting
 * false.
 */
package com.rendador.yjc.module.zone_all.bean;

import java.io.Serializable;

public class ZTitleItemBean implements Serializable {

    public int id;
    public String title;
    public String url;
    public int group_id;
    public int tag_id;
    public int label;

    public boolean isCheck = false;
}
