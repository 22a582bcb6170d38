package com.rendador.yjc.dao.dbtab;

/**
 * Table of the search history (DbManger): one row per searched key.
 * time is in Unix seconds, type is the search type the key was first searched with.
 */
public class HuntKey {

    private int type;
    private String key;
    private int time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
