/*
 * Holds a brand block's text, images, colors and banner list, with two color getters that supply
 * defaults.
 */
package com.rendador.yjc.main.yjc_home.bean;

import android.text.TextUtils;

import com.rendador.yjc.main.new_home.bean.HomeBanner;

import java.util.List;

/**
 * 功能：推荐列表 新样式交互的布局
 */
public class NBrandBean {
    public String name;
    public String image;
    public String color;
    public String background;//背景色 没有就给一个透明色

    public String titleColor;//标题字体颜色 没有就给个白色
    public String backgroundColor;//广告词背景色
    public String moreText;//更多广告词
    public String iconImg;
    public String arrowImg;

    public List<HomeBanner> list;

    /**
     * Reads titleColor, not the color field. Null or "" becomes "#ffffff", while "#333333" is
     * returned as is.
     */
    public String getColor() {
        return TextUtils.isEmpty(titleColor) ? "#ffffff" : titleColor;
    }

    public String getBackColor() {
        return TextUtils.isEmpty(background) ? "#00000000" : background;
    }
}
