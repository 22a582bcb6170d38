/*
 * Base row for a multi-type list; getItemType returns itemType, whose default 0 is neither TITLE
 * nor ITEM.
 */
package com.rendador.yjc.bean.hunt_bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuntNewRootBean implements MultiItemEntity {
    public static final int TITLE = 1;
    public static final int ITEM = 2;
    public int itemType;
    public String title;

    @Override
    public int getItemType() {
        return itemType;
    }
}
