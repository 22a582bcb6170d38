package com.rendador.yjc.bean.common;

import com.rendador.yjc.bean.goods.Goods;

/**
 * A goods of the frequent-purchase list, with its purchase count (number).
 */
public class RegularItem extends Goods {
    private String goodsName;
    private String manufacturer;

    public String getGoodsName() {
        return goodsName;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
