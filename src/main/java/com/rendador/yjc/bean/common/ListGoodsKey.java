/*
 * One page of goods ids: a page number, a total page count and a list of Item entries that each
 * hold one goodsId.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods keys (ids) for a goods list.
 */
public class ListGoodsKey implements Serializable {
    private int pageNumber;
    /**
     * Public and without a getter, unlike pageNumber and list.
     */
    public int totalPage;
    private List<Item> list;

    public int getPageNumber() {
        return pageNumber;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item implements Serializable {
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }
    }
}
