/*
 * Holds the second block of home-page data; displayAreaActivityList holds the bean type that
 * HomeHdRecoListAdapter binds.
 */
package com.rendador.yjc.main.yjc_home.bean;

import com.rendador.yjc.main.new_home.bean.IndexFlashSale;
import com.rendador.yjc.main.new_home.bean.OtherPosition;

import java.util.List;

public class Home2024TwoBean {
    public IndexFlashSale appGroupPurchase;          //拼团
    public IndexFlashSale IndexFlashSale;     //秒杀

    public List<OtherPosition> otherPosition; //banner图
    public List<RecoHdListBean> displayAreaActivityList;//推荐列表
    public NBrandBean brand;
}
