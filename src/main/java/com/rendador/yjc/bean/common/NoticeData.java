/*
 * Notice record with id, title, content, picture, creation and end times kept as raw strings, and
 * an int read flag. read is the only field with a setter, so it can be changed in place.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

/**
 * A system notice.
 */
public class NoticeData implements Serializable {
    private int id;
    private String title;
    private String content;
    private String picture;
    private String creatTime;
    private String endTime;
    private int read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
