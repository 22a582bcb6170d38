/*
 * Carries two goods lists, flash and group_purchase, each starting empty rather than null.
 */
package com.rendador.yjc.bean.hunt_bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class HuntHttpBean {
    public List<Goods> flash = new ArrayList<>();
    public List<Goods> group_purchase = new ArrayList<>();

}
