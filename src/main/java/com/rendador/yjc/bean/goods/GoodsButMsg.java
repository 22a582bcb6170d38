/*
 * Serializable record of four public strings, listed in Goods.promotionActivitylist.
 */
package com.rendador.yjc.bean.goods;

import java.io.Serializable;

public class GoodsButMsg implements Serializable {

    public String description;
    public String url;
    public String button;
    public String title;
}
