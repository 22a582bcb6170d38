/*
 * Aggregates the newer home page layout into one object: top banners and icons, the rotating top
 * ads, a BrandBean section with its own styling, the icon menu and its banner row, area ads,
 * coupons, the flash sale, the area activity list, position bars, the entry count, alert text and
 * menus.
 */
package com.rendador.yjc.main.new_home.bean;

import com.rendador.yjc.bean.common.HomeItem;
import com.rendador.yjc.bean.common.ShortBean;
import com.rendador.yjc.main.yjc_home.bean.HomeNav;
import com.rendador.yjc.main.yjc_home.bean.RecoHdListBean;

import java.util.List;

public class NewYjcHomeItem {


    public List<HomeBanner> banner;  //banner ---顶部 大广告

    public List<ShortBean> icons;//快捷入口区 --最下面横着一排小icon

    public BrandBean brand;  // 新的品牌专区--新增标题 七牛云栏目底色设计

    public HomeBanner appHomeTopBanner; // 本广告1 -APP页面顶部广告

    public HomeBanner appHomeTopIcon;  // 本广告2 -APP页面顶部广告
    
    public List<HomeBanner> homeTop; // 第一删轮换区广告

    public List<HomeEntry> iconMenu;// 运营中心功能入口
    public List<HomeBanner> iconMenuBottomAd;// 功能入口banner
    public List<HomeBanner> areaBanner; // 两个广告

    public List<HomeItem> appCoupon;     //优惠券

    public IndexFlashSale IndexFlashSale;  //限时抢购
    public List<RecoHdListBean> displayAreaActivityList;//分区活动独立品牌

    public List<OtherPosition> otherPosition;

    public int appEntryNum; //应用入口区-广告入口显示个数


    public String alert;


    public List<HomeNav> menus;

    /**
     * An appEntryNum of 0 is reported as 4, and any other value passes through unchanged, so 3
     * yields 3.
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }

}
