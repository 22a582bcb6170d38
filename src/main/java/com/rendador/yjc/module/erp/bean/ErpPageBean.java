package com.rendador.yjc.module.erp.bean;

import java.util.List;

/**
 * Paged response. current_page and last_page bound paging, and data holds only the rows of the
 * current page.
 */
public class ErpPageBean {

    public int current_page;    // 当前页码
    public int last_page;       // 最后一页页码
    public int per_page;        // 每页显示条数
    public int total;           // 总条数
    public List<ErpOListBean> data;
    public String billno;       //erp编号
    public String create_time;  //创建时间
    public int billstate;       //欠款状态 1：已付款，2：取消，不为这两个状态，取值欠款金额
}
