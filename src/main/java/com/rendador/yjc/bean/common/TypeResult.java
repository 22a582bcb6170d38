/*
 * A flash-sale type's name and goods; goodsList is public, so it can also be replaced directly.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of one flash-sale type.
 */
public class TypeResult implements Serializable {
    private String name;
    public List<SeckillGoods> goodsList;

    public String getName() {
        return name;
    }

    public List<SeckillGoods> getGoodsList() {
        return goodsList;
    }
}
