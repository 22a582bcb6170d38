package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 商品展示消息. status 1 shows the goods card.
 */
public class GoodsData implements Serializable {
    public int status;
    public GoodsInfo goods;
}
