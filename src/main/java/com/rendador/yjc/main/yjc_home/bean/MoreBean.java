/*
 * Wraps a single list of goods.
 */
package com.rendador.yjc.main.yjc_home.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {
    public List<Goods> list = new ArrayList<>();//默认是空数组
}
