/*
 * Holds a recommendation group like RecoHdListBean but without image, color or any color fallback;
 * every field is public and read directly.
 */
package com.rendador.yjc.main.yjc_home.bean;

import com.rendador.yjc.bean.common.HomeItem;

import java.util.List;

/**
 * 功能：推荐列表 新样式交互的布局
 */
public class RecoNHdListBean {
    public String name;
    public String title;
    public int targetType;
    public String url;

    public String titleColor;//标题字体颜色
    public String backgroundColor;//广告词背景色
    public String moreText;//更多广告词
    public String iconImg;
    public String arrowImg;

    public List<HomeItem> list;
}
