package com.rendador.yjc.main.new_home.bean;

public class PageData<T> {

    /**
     * pageNumber : 1
     * totalPage : 3
     * pageSize : 10
     * totalRecords : 25
     * data : []
     */

    public int pageNumber;
    public int totalPage;//返回总页数
    public int pageSize;
    public int totalRecords;//返回总记录
    /**
     * data is a single T, unlike PageList, whose list holds many items.
     */
    public T data;


}
