/*
 * Replacement of BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.MultiItemEntity):
 * the row type of an item of a BaseMultiItemQuickAdapter; written for this project from the app's calls.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** View type of the row; the multi-item adapter picks its layout by it. */
    int getItemType();
}
