/*
 * Plain record for one goods row, delivered in pages to MeansComPzListView, TXDdelListView and
 * TXDdelListView2; all fields are public and it holds no logic.
 */
package com.rendador.yjc.module.platform.bean;

// 批组列表
//id、goods_code（商品编码）、approval_number（批准文号）、url（图片）
// 、name（商品名称）、 specification（商品规格）、goods_type（类型）、
// manufacturer（生产厂家）、supplier（供应商）、batch_number（批号）
public class MeanComBean {

    public int id;
    public String goods_code;
    public String approval_number;
    public String url;
    public String name;
    public String specification;
    public String manufacturer;
    public String goods_type;
    public String supplier;
    public String batch_number;
    // 是否已经压缩, 1是压缩, 0否压缩
    public int is_zip;
}
