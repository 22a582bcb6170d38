/*
 * Generic Serializable wrapper around a single list of T, with no paging counters, read through
 * its one getter.
 */
package com.rendador.yjc.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * Un-paged list result.
 */
public class JpfListResult <T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
