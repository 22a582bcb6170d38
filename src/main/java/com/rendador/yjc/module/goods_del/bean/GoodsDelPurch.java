package com.rendador.yjc.module.goods_del.bean;

public class GoodsDelPurch {
    public int maximum;//最大购买数量
    public int minimum;//最小购买数量
    /**
     * The chosen quantity. GdelPtAddPop resets it to minimum each time it builds its views, and
     * is_doubling 1 makes minimum the step size.
     */
    public int num;
    public int is_doubling;     //是否是倍数购买
    public int group_purchase_goods_id;   //拼团商品ID
    public String original_price; //价格1
    public String price;          //价格2
    public int seconds;           //计时
    public String peopleNumber; //活动时间内拼团人数
    public String text;          //活动文案
}
