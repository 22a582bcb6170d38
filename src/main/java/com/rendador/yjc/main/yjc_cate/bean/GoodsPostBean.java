package com.rendador.yjc.main.yjc_cate.bean;

/**
 * Paging request body; page size is 30 unless changed.
 */
public class GoodsPostBean {
    public int page;//当前页
    public int per_page=30;//每页显示数量
    public String category_id="";//分类id
    public String keyword="";//搜索关键字
    public String search_type="";//搜索类型
}
