/*
 * Wraps a list of newly recommended goods, which starts null rather than empty.
 */
package com.rendador.yjc.bean.hunt_bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.List;

public class HuntSearchLog {
    public List<Goods> newRecommendedGoods;

}
