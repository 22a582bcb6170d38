package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A flash-sale goods key: its flash-sale info id and the goods id, with the quantity left.
 */
public class FlashGoods implements Serializable {
    private int infoId;
    private int goodsId;
    private int quantity;

    public FlashGoods(int infoId, int goodsId) {
        this.infoId = infoId;
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getInfoId() {
        return infoId;
    }

    public int getQuantity() {
        return quantity;
    }
}
