/*
 * Filter object that the list views store through upData and send with every page request; every
 * string starts empty rather than null.
 */
package com.rendador.yjc.module.platform.bean;

/**
 * 分析单查询组件
 */
public class MeanComKey {

    public String order_no = "";
    public String name = "";
    // 货编模糊查询
    public String num = "";
    //存货编码（多个 | 拼接）
    public String user_code = "";
    public String batch_no = "";
    //单据编号
    public String bill_id = "";
    //单据类型
    public String bill_no = "";
    // 年月日
    public String start = "";
    public String end = "";

    public MeanComKey() {
    }

    /**
     * Sets only user_code; every other filter keeps its empty default.
     */
    public MeanComKey(String user_code) {
        this.user_code = user_code;
    }
}
