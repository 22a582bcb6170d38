/*
 * Holds one recommendation group: header text, colors and images, its product list, and the
 * targetType and url that HomeHdRecoListAdapter uses on taps.
 */
package com.rendador.yjc.main.yjc_home.bean;

import android.text.TextUtils;

import com.rendador.yjc.bean.common.HomeItem;

import java.util.List;

/**
 * 功能：推荐列表 新样式交互的布局
 */
public class RecoHdListBean {
    public String name;
    public String title;
    public String image;
    public String color;//字体颜色 没有就给一个透明色

    public String titleColor;//标题字体颜色
    public String backgroundColor;//广告词背景色
    public String moreText;//更多广告词
    public String iconImg;
    public String arrowImg;
    public List<HomeItem> list;

    public int targetType;
    public String url;

    /**
     * Any non-empty string is returned unchecked.
     */
    public String getColor() {
        return TextUtils.isEmpty(color) ? "#00000000" : color;
    }
}
