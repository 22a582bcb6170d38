/*
 * Serializable holder pairing one order number with the list of its logistics tracking entries.
 */
package com.rendador.yjc.module.order.adapter;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public String ErpOrder;
    public List<ExpListBean> LogisticsInfo;
}
