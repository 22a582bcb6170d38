/*
 * Holds the first block of home-page data: banners, icon menu entries, announcements, navigation
 * buttons and an alert text.
 */
package com.rendador.yjc.main.yjc_home.bean;

import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.HomeEntry;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;

import java.util.List;

public class Home2024OneBean {

    public List<HomeBanner> banner;     //顶部banner 轮播图
    public HomeBanner appHomeTopBanner; //banner左边的banner

    public List<HomeEntry> iconMenu;        //2. icon金刚位，圆形大视图
    public List<MqrqussList> announcement;  //公告轮播用
    public HomeBanner appHomeTopBannerRight;//banner右边的banner

    public List<HomeBanner> homeTop;    //小banner
    public List<HomeNav> menus;         //长形图片按钮
    public HomeBanner appHomeTopIcon;   //banner 下横条整个banner
    public int appEntryNum;            //金刚位显示四个还是五个，不传默认是4个

    public HomeBanner acrossHomeBanner;
    public HomeBanner rightHomeBanner;
    public HomeBanner leftHomeBanner;
    public String alert;//跳转提示框的内容

    /**
     * An appEntryNum of 0, the int default when nothing sets it, is read as 4; any other value,
     * such as 5, is returned unchanged.
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }
}
