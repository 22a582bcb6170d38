package com.rendador.yjc.app;

/**
 * App-wide switches and the height : width proportions of the banner images.
 */
public class Const {
    //接口版本：1 走新版接口与页面
    public static final int NEW_VERSION = 1;
    //搜索是否走ES（由启动配置 is_es 设置）
    public static boolean isEs = false;

    //商品详情推广图 高:宽
    public static final int DEL_IMG_height = 300;
    public static final int DEL_IMG_width = 750;
    //首页轮播图 高:宽
    public static final int HOME_banner2_height = 1;
    public static final int HOME_banner2_width = 2;
    //会员专区轮播图 高:宽
    public static final int HOME_banner_vip_height = 1;
    public static final int HOME_banner_vip_width = 2;
    //活动页轮播图 高:宽
    public static final int Activit_banner_height = 1;
    public static final int Activit_banner_width = 2;
    //首页广告位 高:宽
    public static final int HOME_adv_height = 1;
    public static final int HOME_adv_width = 2;
}
