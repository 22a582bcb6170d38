/*
 * One page of message results: paging counts plus the MDelListBean rows.
 */
package com.rendador.yjc.module.msg.adapter;

import java.util.List;

public class PageMdel {
    public int pageCount;
    public int total; //总数
    public int pageSize; // 分页,每页条数
    public List<MDelListBean> list;
}
