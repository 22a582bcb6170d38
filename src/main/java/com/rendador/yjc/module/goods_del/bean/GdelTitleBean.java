/*
 * Pairs a name with a clicked flag, both set by the constructor.
 */
package com.rendador.yjc.module.goods_del.bean;

public class GdelTitleBean {
    public boolean isClick;
    public String name;
    public GdelTitleBean(boolean isClick,String name){
        this.isClick = isClick;
        this.name = name;
    }
}
