package com.rendador.yjc.main.yjc_home.bean;

public class SearchTypeBean {
    /**
     * This is a primitive boolean, so unless it is set it stays false.
     */
    public boolean is_es;//为 true  表示用es方式请求数据
}
