/*
 * Item model for UpImgsAdapter, holding an image path and a boolean type flag.
 */
package com.rendador.yjc.module.order.adapter;

public class UpImgsBean {
    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * imgPath keeps its "" initializer here, so UpImgsAdapter renders this item as an add slot.
     */
    public UpImgsBean(boolean type) {
        this.type = type;
    }

    public UpImgsBean() {
        this.imgPath = "";
    }

    public boolean type = false;
    public String imgPath = "";
}
