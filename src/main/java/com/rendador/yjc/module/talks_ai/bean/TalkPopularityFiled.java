/*
 * Serializable holder of nine fields: strings for keyword, manufacturers, selectType and keyWords,
 * and ints for the rest.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;

public class TalkPopularityFiled implements Serializable {
    public int columnType;
    public String keyword;
    public int sort;
    public String manufacturers;//制造商
    /**
     * selectType is a String, so its 0 and 1 values are held as text.
     */
    public String selectType;//是否有货 0-有货 1- 无货
    public int classify_id;

    public String keyWords;
    public int sortType;
    public int sortOrder;
}
