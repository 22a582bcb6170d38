/*
 * Holds a code and a time from the constructor; goods stays null until assigned directly.
 */
package com.rendador.yjc.bean.common;

/**
 * 秒杀列表
 */
@SuppressWarnings("all")
public class SeckillCode  {
    public String code;
    public SeckillGoods goods;
    public long time;

    public SeckillCode(String code, long time) {
        this.code = code;
        this.time = time;
    }
}
