/*
 * Node of a category tree: each CateItem carries an id, name, icon, count and urlType, and subList
 * nests more CateItem nodes to any depth.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One goods category with its sub-categories.
 */
public class CateItem implements Serializable {
    private int id;
    private String categoryName;
    private String icon;
    private int count;
    private String urlType;
    private List<CateItem> subList;
    /**
     * The only field with a setter; setOpen flips this per-node flag without touching the
     * sub-list.
     */
    private boolean open;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public String getUrlType() {
        return urlType;
    }

    public List<CateItem> getSubList() {
        return subList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
