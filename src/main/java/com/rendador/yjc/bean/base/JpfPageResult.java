/*
 * Generic Serializable page of T that carries the items plus the current and last page numbers.
 * Comparing the two numbers tells whether later pages exist.
 */
package com.rendador.yjc.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * Paged result (current_page / last_page style).
 */
public class JpfPageResult <T> implements Serializable {
    private List<T> data;
    private int current_page;
    private int last_page;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
