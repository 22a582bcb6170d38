/*
 * Paged list payload: the page's items plus page number, size, total records and page count.
 */
package com.rendador.yjc.bean.base;

import java.util.List;

public class HomeList<T> {
    public int pageNumber;
    public int pageSize;
    public int totalRecords;
    public int totalPage;
    public List<T> list;
}
