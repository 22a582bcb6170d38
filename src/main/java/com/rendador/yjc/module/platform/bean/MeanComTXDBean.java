/*
 * Plain record for one paged row in MeansComTXDListView, with a list of goods codes and an int
 * num.
 */
package com.rendador.yjc.module.platform.bean;

import java.util.List;

public class MeanComTXDBean {

    public String bill_at;
    public String id;
    public String order_num;
    public List<String> goods_codes;
    public String retrieval_num;
    public int num;
}
