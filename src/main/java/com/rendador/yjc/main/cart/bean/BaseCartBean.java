/*
 * Wraps one row of a multi-type list; getItemType returns the type given to the constructor, and
 * the row's data lives in baseBean or cartList.
 */
package com.rendador.yjc.main.cart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BaseCartBean implements MultiItemEntity {
    public int itemType;
    public BaseBean baseBean;
    public List<CartItem> cartList;
    public boolean isClick;

    public BaseCartBean(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
