/*
 * Holds one section of goods: an item type defaulting to -1, a flag, and an empty-started goods
 * list.
 */
package com.rendador.yjc.bean.hunt_bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class HuntBangBean {
    public int itemType = -1;
    public boolean isWitch = false;
    public List<Goods> goods = new ArrayList<>();

}
