/*
 * Serializable holder for titles, content, an is_old integer, a TalkPopularityFiled and a list of
 * Goods.
 */
package com.rendador.yjc.module.talks_ai.bean;

import com.rendador.yjc.bean.goods.Goods;

import java.io.Serializable;
import java.util.List;

public class TalkPopularity implements Serializable {
    public String short_title;
    public String content;
    public String title;
    public int is_old;
    public TalkPopularityFiled filed;

    public List<Goods> list;
}
