package com.rendador.yjc.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of T with its paging counters; the order lists also carry the page's amount totals.
 */
public class PageResult <T> implements Serializable {
    private List<T> data;
    private int current_page;
    private int last_page;
    private String totalAmount;
    private String paidAmount;
    private String preferentialAmount;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }
}
