/*
 * Pairs a live id with a goods id; the constructor sets both, and the setters can replace either
 * later with no check on null or zero.
 */
package com.rendador.yjc.bean.common;

@SuppressWarnings("all")
public class LiveChangeGoods {
    private String liveId;
    private int goodsId;

    public LiveChangeGoods(String liveId, int goodsId) {
        this.liveId = liveId;
        this.goodsId = goodsId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
}
