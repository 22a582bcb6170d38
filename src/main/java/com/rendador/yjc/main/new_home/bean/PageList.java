package com.rendador.yjc.main.new_home.bean;

import java.util.List;

public class PageList<T> {

    /**
     * pageNumber : 1                 //当前页
     * totalPage : 1			//返回总页数
     * pageSize : 10                          //每页展示数量
     * totalRecords : 4			//返回总记录
     * list : []
     */

    public int pageNumber;
    public int totalPage;
    public int pageSize;
    public int totalRecords;
    /**
     * pageNumber starts at 1 in the sample; But_fragment requests pageNumber + 1 for the next
     * page.
     */
    public List<T> list;


}
