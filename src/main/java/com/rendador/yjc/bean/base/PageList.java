package com.rendador.yjc.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of T with its page number and record count.
 */
public class PageList <T> implements Serializable {
    private List<T> data;
    private int currentPage;
    private int total;

    public List<T> getData() {
        return data;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotal() {
        return total;
    }
}
