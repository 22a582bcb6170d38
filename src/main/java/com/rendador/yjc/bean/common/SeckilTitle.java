/*
 * Holds a type code, a count and a description, set by the constructor and left public and
 * mutable.
 */
package com.rendador.yjc.bean.common;

/**
 * 秒杀title 因为多类型 所以封装
 */
@SuppressWarnings("all")
public class SeckilTitle{
    public int type;
    public int num;
    public String desc;

    public SeckilTitle(int type, int num, String desc) {
        this.type = type;
        this.num = num;
        this.desc = desc;
    }
}
