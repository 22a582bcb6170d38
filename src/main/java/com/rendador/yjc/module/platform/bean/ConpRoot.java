/*
 * Holds the ConpListBean list that ConpNewListView reaches as data.data.
 */
package com.rendador.yjc.module.platform.bean;

import java.util.List;

public class ConpRoot {
    public List<ConpListBean> data;
}
