/*
 * Extends Goods with detail fields: a string goods id, market price, picture and description
 * lists, a list of GdelConpen like the one GdelConpenPop shows, a GoodsDelPurch of the kind
 * GdelPtAddPop edits, VIP flag and amount, a video, tips and a promotion list.
 */
package com.rendador.yjc.module.goods_del.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.List;

public class GoodsDelBean extends Goods {
    //==============详情================
    public String goodsId;                       //商品ID
    public double marketPrice;                   //市场价
    public List<Img> pictures;                   //图片url
    public String profitRate;                    //VIP返现比例or推广收益比率
    public String flashText;                     //详情顶部广告图(闪屏的那个)
    public String cover;                         //详情顶部广告图(闪屏的那个)
    public List<GdelDesc> desc;                  // 商品描述
    public List<GdelConpen> couponList;          //显示的优惠劵
    public GoodsDelPurch group_purchase;         //拼团活动
    public boolean isVip;
    public double vipAmount;
    //宣传视频==================================
    public String video;
    public String tips;                          //提示
    public List<PronListBean> promotionActivityList;  //服务列表

}
