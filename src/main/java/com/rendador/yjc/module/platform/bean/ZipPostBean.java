/*
 * Parameter pair of goods code and batch number; the no-argument constructor leaves both null,
 * unlike the key classes, which default to empty strings.
 */
package com.rendador.yjc.module.platform.bean;

/**
 * 图腾批量编号 参数
 * 并验证是否压缩
 */
public class ZipPostBean {


    public ZipPostBean(String goods_code, String batch_number) {
        this.goods_code = goods_code;
        this.batch_number = batch_number;
    }

    public ZipPostBean() {
    }

    public String goods_code;       // 商品编码
    public String batch_number;     // 批号

}
