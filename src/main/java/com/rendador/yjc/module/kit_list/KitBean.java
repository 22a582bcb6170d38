/*
 * Response body for one kit-list page: the header config plus a page of goods.
 */
package com.rendador.yjc.module.kit_list;

import com.rendador.yjc.bean.goods.Goods;
import com.rendador.yjc.main.new_home.bean.XPageData;

public class KitBean {
    public KitConfig config;
    public XPageData<Goods> list;
}
