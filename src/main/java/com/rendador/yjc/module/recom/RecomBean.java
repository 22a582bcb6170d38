package com.rendador.yjc.module.recom;

import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.new_home.bean.HomeBanner;

import java.util.List;

/**
 * RecomBean<br>
 */
public class RecomBean {
    // 推荐商品
    public List<Goods> payAndCouponRecommend;
    /**推荐支付页面轮播图*/
    public List<HomeBanner> recommendPayBanner;
}
