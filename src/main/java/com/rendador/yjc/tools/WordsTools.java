/*
 * Builds the fixed GoodsWords query for two product sections, one filtered by keyword and one by
 * columnType 4. Each call returns a new object.
 */
package com.rendador.yjc.tools;

import com.rendador.yjc.bean.common.GoodsWords;

/**
 * 固定专区的商品查询条件
 */
public class WordsTools {

    //抗疫专区: 按关键词查询
    public static GoodsWords getActivitsEpidemic() {
        GoodsWords words = new GoodsWords();
        words.keyWords = "抗疫";
        return words;
    }

    //加盟专区: 与加盟页商品列表相同的 columnType 4
    public static GoodsWords getJoinArea() {
        GoodsWords words = new GoodsWords();
        words.columnType = 4;
        return words;
    }
}
