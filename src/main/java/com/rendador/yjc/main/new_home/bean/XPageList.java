/*
 * Generic serializable list page that carries two paging schemes side by side (pageNumber,
 * totalPage, pageSize, totalRecords and current_page, per_page, last_page, total), plus banner,
 * background and colour strings, a name and a type flag.
 */
package com.rendador.yjc.main.new_home.bean;

import java.io.Serializable;
import java.util.List;

public class XPageList<T> implements Serializable {

    /**
     * pageNumber : 1                 //当前页
     * totalPage : 1			//返回总页数
     * pageSize : 10                          //每页展示数量
     * totalRecords : 4			//返回总记录
     * list : []
     */
    public String appBanner;
    public String appBackGround;
    public String appColor;

    /**
     * Whichever paging set a response does not fill keeps Java's default of 0, so readers must
     * pick the set that matches the source.
     */
    public int pageNumber;
    public int totalPage;
    public int pageSize;
    public int totalRecords;
    public List<T> list;

    public int current_page;
    public int per_page;
    public int last_page;
    public int total;
    public int type;//1,画廊活动，2，限时抢购

    public String name;
}
