package com.rendador.yjc.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of goods of the order being confirmed; expanded is kept by the screen.
 */
public class PlaceGoodsNew implements Serializable {
    private String title;
    private List<PlaceGoods> list;
    private boolean expanded;

    public String getTitle() {
        return title;
    }

    public List<PlaceGoods> getList() {
        return list;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
