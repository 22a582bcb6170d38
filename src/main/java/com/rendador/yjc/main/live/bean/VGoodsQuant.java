/*
 * Serializable holder of one goods item's quantity limits within a live room, with the stock kept
 * as text.
 */
package com.rendador.yjc.main.live.bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {

    public int buy;
    public String goodsId;
    public String liveRoomId;
    public int maximum;
    public int minimum;
    public String quantity;
}
