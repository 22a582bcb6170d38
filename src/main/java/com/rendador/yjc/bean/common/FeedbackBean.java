/*
 * Feedback record with an id, a type code, content, mobile, a reply and attached pictures. read is
 * the only field with a setter, so a caller can change it in place.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback with its reply.
 */
public class FeedbackBean implements Serializable {
    private int id;
    private int type;
    private String content;
    private String mobile;
    private String reply;
    private int read;
    /**
     * Holds the same ImageItem element type as DemandData.picture.
     */
    private List<ImageItem> picture;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public String getReply() {
        return reply;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }
}
