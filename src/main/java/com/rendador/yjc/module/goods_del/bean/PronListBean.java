package com.rendador.yjc.module.goods_del.bean;

/**
 * One service entry in GoodsDelBean.promotionActivityList: title, description, link and button
 * text.
 */
public class PronListBean {
    public String title;   //标题
    public String description;  //描述
    public String url;  //链接
    public String button;  //按钮
}
