/*
 * A home shortcut entry built either from received data or in code through its setters. It holds a
 * name, image, text type, int type0, more and url; url has a getter only.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * One home shortcut entry.
 */
public class ShortBean implements Serializable {
    private String name;
    private String image;
    private int targetId;
    /**
     * type is text and type0 an int; the two are stored and set independently.
     */
    private String type;
    private int type0;
    private String more;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType0(int type0) {
        this.type0 = type0;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getUrl() {
        return url;
    }
}
