package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * Goods carried in a goods message of the live room (GoodsData, LongGoodsData).
 */
public class GoodsInfo implements Serializable {
    public String id;
    public String goodsId;
    public String quantity;
    public String name;
    public String manufacturerName;
    public String specification;
    public String price;
    public String thumbnail;
    //直播间商品数量
    public int goodsNum;
}
