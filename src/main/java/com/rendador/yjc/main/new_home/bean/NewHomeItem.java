/*
 * Aggregates every home page section into one object: top banners, shortcut icons, brands, area
 * banners, daily specials, coupons, the flash sale, the shop selection, entry tiles with their
 * display count, position bars, alert text and nav items.
 */
package com.rendador.yjc.main.new_home.bean;

import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.main.yjc_home.bean.HomeNav;

import java.util.List;

public class NewHomeItem {

    public List<HomeBanner> banner;//banner ---顶部 大广告

    public List<ShortBean> icons;//快捷入口区 --最下面横着一排小icon


    public List<Brand> brand;  //品牌专区--新增标题 七牛云栏目底色设计

    public List<HomeBanner> areaBanner; //排版--区域广告  以下后台管理模块

    public List<EDayBean> dailySpecials;//每日特价

    public List<HomeItem> appCoupon;     //优惠券--新增标题

    public IndexFlashSale IndexFlashSale;  //限时抢购

    public SelectionBean selection; //本店精选        1中成药,2本草药,3中医药,4西药,//本店精选里面的item

    public int appEntryNum; //应用入口区-广告入口显示个数

    public List<HomeEntry> appEntry; //应用入口区-广告入口

    public List<OtherPosition> otherPosition; //应用入口区-模块入口条

    public String alert;

    public List<HomeNav> nav;

    /**
     * Treats an unset count of 0 as 4, so 0 yields 4 while 6 stays 6.
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }

}
