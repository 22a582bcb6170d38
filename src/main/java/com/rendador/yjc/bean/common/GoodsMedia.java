package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * One page of the goods detail banner: type 1 is the video (span is its cover), type 2 a picture.
 */
public class GoodsMedia implements Serializable {
    private int type;
    private String title;
    private String url;
    private String span;

    public GoodsMedia(int type, String title, String url, String span) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getSpan() {
        return span;
    }
}
