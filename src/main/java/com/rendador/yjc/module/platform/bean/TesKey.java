/*
 * Filter fields that all default to empty, not null; the one-argument constructor sets only
 * user_code.
 */
package com.rendador.yjc.module.platform.bean;

/**
 * 图腾组件
 */
public class TesKey {



    //订单号(模糊查询)
    public String batch_no = "";
    //订单编码(配套编号模糊查询)
    public String order_no = "";
    //(产品名称模糊查询)
    public String name = "";
    //货编模糊查询
    public String num = "";
    //存货编码（多个 | 拼接）
    public String user_code = "";

    public TesKey() {
    }

    public TesKey(String user_code) {
        this.user_code = user_code;
    }
}
