/*
 * One row of the browsing-history list, either a title row holding a goods list or a goods row
 * holding one item; getItemType returns itemType for the multi-type adapter.
 */
package com.rendador.yjc.module.goods_del.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rendador.yjc.bean.goods.Goods;

import java.util.List;

public class GdelLsjl implements MultiItemEntity {
    //浏览记录列表项：标题或商品
    public static final int TITLE = 1, ITEM = 2;
    public int itemType;
    //===================================
    public String title;
    public List<Goods> data;
    //===================================
    public Goods dataItem;

    @Override
    public int getItemType() {
        return itemType;
    }
}
