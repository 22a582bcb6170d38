/*
 * Serializable title entry whose child_menu holds ZTitleItemBean children; isCheck, keyword and
 * color start with fixed defaults.
 */
package com.rendador.yjc.module.zone_all.bean;

import java.io.Serializable;
import java.util.List;

public class ZoneTitleBean implements Serializable {

    public int id;
    public int type;
    public String title;
    public String url;
    public String banner_app;
    public int sort;

    public List<ZTitleItemBean> child_menu;

    public boolean isCheck = false;
    public String keyword = "";
    public String color = "#F8D7D2";
}
