package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 长展示商品消息. status 1 shows the card.
 */
public class LongGoodsData implements Serializable {
    public int status;
    public GoodsInfo goods;
}
