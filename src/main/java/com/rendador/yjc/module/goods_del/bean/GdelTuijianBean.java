/*
 * Carries two HomeBanner lists and one list of recommended Goods together as a single object.
 */
package com.rendador.yjc.module.goods_del.bean;

import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.new_home.bean.HomeBanner;

import java.util.List;

//详情里面的 轮播图 detailBanner1  焦点图  detailBanner2  推荐商品信息 detailRecommendFor
public class GdelTuijianBean {
    public List<HomeBanner> detailBanner1;
    public List<HomeBanner> detailBanner2;
    public List<Goods> detailRecommendFor;
}
