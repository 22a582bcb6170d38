/*
 * Serializable chat entry for a multi-item list: getItemType turns the numeric type into a view
 * type, which a multi-item adapter from the com.chad library uses to choose a layout. Each entry
 * also carries a keyword, a url string and optional payload objects typed TalkPopularity,
 * TalkWuliuDel, TalkKefServive, TalkChat, TalkCoupon and TalkListAct.
 */
package com.rendador.yjc.module.talks_ai.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TalkBean implements MultiItemEntity, Serializable {
    public static final int PROM = 1;     //提示
    public static final int PROM_LIST = 2;  //文章列表
    public static final int PROM_GOODS = 3; //推荐商品
    public static final int WULIU = 4;    //物流
    public static final int PT = 5; //网页页面
    public static final int WULIU_DEL = 6;    //物流详情
    public static final int KEFU = 7;    //客服
    public static final int MOREN_MSG = 8;    //默认消息
    public static final int LOADING = 10;    //等待

    public int send_type = 0;
    /**
     * getItemType reads only this field, so a new entry still at type 0 is shown as PT.
     */
    public int type;

    public int id = 0;
    public String aiUrl;
    public String keyword;
    public int itemType;
    public TalkPopularity listPopularity;
    public TalkWuliuDel listPopularityApp;
    public TalkKefServive listPopularityService;
    public TalkChat listChat;
    public TalkCoupon listCoupon;
    public TalkListAct listActivity;


    /**
     * Each known type maps to the constant with the same value, so 1 through 8 and 10 come back
     * unchanged. Any other value, such as 0, 9 or -1, falls to PT (5). Each call also overwrites
     * the itemType field, so a value written there directly is replaced.
     */
    @Override
    public int getItemType() {
        switch (type) {
            case 1:
                itemType = PROM;
                break;
            case 2:
                itemType = PROM_LIST;
                break;
            case 3:
                itemType = PROM_GOODS;
                break;
            case 4:
                itemType = WULIU;
                break;
            case 5:
                itemType = PT;
                break;
            case 6:
                itemType = WULIU_DEL;
                break;
            case 7:
                itemType = KEFU;
                break;
            case 8:
                itemType = MOREN_MSG;
                break;
            case 10:
                itemType = LOADING;
                break;
            default:
                itemType = PT;
                break;
        }
        return itemType;
    }
}
