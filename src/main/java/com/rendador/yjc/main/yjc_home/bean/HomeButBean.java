/*
 * Carries goods and banner items for a multi-type list adapter, which reads itemType through
 * getItemType.
 */
package com.rendador.yjc.main.yjc_home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.new_home.bean.HomeBanner;

import java.util.List;

public class HomeButBean implements MultiItemEntity {
    public static final int SHANGPIN = 1;
    public static final int TUPIAN = 2;

    public List<HomeBanner> items;
    public Goods goods;

    public int itemType;

    public int type;

    /**
     * Stores its argument in itemType, not in type. The no-argument constructor leaves itemType at
     * 0, which matches neither SHANGPIN nor TUPIAN.
     */
    public HomeButBean(int type) {
        this.itemType = type;
    }

    public HomeButBean() {
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
