package com.rendador.yjc.main.new_home.bean;

import android.text.TextUtils;

import java.util.List;

public class IndexFlashSale {

    /**
     * startTime : 1970-01-01T08:00:00+08:00
     * endTime : 1970-01-01T08:00:01+08:00
     * name : 秒杀专区
     * titleColor : #cccccc
     * moreText : 更多
     * iconImg : 图片地址
     * arrowImg : 图片地址
     * backgroundColor : #ffffff
     * image : 图片地址
     * background :
     * now : 1599660005
     * startTimeDisplay : 1970-01-01 12:00:00
     * status : 2
     * list :
     */

    public String endTime;
    public String name;
    public String titleColor;
    public String moreText;
    public String iconImg;
    public String arrowImg;
    public String backgroundColor;
    public String image;
    public String background;
    /**
     * The timestamp is held as a string (sample 1599660005), so parse it before comparing it with
     * other times.
     */
    public String now;//"now": "1599642157",  //此字段已经是时间戳格式
    public String startTimeDisplay;
    public int status; //当 status 为 1 时，显示 距离结束开始时间为 status 为 2 时间，显示 距离结束dao 时间，当 status 为 3时，显示 已结束
    public String startTime;
    public String title; //活动标题 显示文字
    public String color;     //分类字体颜色
    public List<SaleList> list;


    /**
     * Uses titleColor first, then color, then #666666; an empty string counts as missing.
     */
    public String getColor() {
        if (!TextUtils.isEmpty(titleColor)) {
            return titleColor;
        }
        if (!TextUtils.isEmpty(color)) {
            return color;
        }
        return "#666666";
    }

    /**
     * Falls back to white #ffffff when background is null or empty; backgroundColor is not read
     * here.
     */
    public String getBackColor() {
        if (TextUtils.isEmpty(background))
            return "#ffffff";
        return background;
    }

}
