/*
 * Holds a list of goods id strings and two integer settings.
 */
package com.rendador.yjc.main.yjc_cate.bean;

import java.util.List;

public class PostGoods {

    public List<String> goodsIdList;//商品ids
    public int columnType;
    public int customizedLabel;
}
