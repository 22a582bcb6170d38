/*
 * Groups the blocks of one OTC page payload: brand, flash sale, entry tabs, top and bottom
 * banners, backdrop, announcements, the recommendation blocks and the gold-coin area.
 */
package com.rendador.yjc.module.otc.bean;

import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.main.new_home.bean.HomeEntry;
import com.rendador.yjc.main.new_home.bean.IndexFlashSale;
import com.rendador.yjc.main.new_home.view.quee.MqrqussList;
import com.rendador.yjc.main.yjc_home.bean.NBrandBean;

import java.util.List;

public class OtcItemBean {
    public NBrandBean otcBrand;
    public IndexFlashSale otcSeckill;
    public List<HomeEntry> otcTabBar;
    public List<HomeBanner> otcTopBanner;

    public int appEntryNum;// 取otcTabBar是数字,默认是4

    public HomeBanner appHomeTopIcon;
    public HomeBanner appHomeTopBanner;

    //顶部背景
    public List<HomeBanner> topBackdrop;
    public List<HomeBanner> otcBottomBanner;
    public List<MqrqussList> announcement;

    public List<OtcRecoBean> otcCustom;
    public GoldBean otcGoldCoin;

    /**
     * An unset int field is 0, so a missing value yields 4 entries per row. Any nonzero value,
     * even a negative one, is returned unchanged.
     */
    public int getAppEntryNum() {
        return appEntryNum == 0 ? 4 : appEntryNum;
    }
}
