package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A search hot word: the text shown and the key words it searches.
 */
public class HotWord implements Serializable {
    private String hotWords;
    private String keywords;
    private String type;

    public String getHotWords() {
        return hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getType() {
        return type;
    }
}
