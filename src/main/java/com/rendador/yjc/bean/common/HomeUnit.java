/*
 * Recursive page block. Each HomeUnit has an id, texts, an image, a url and a position string, a
 * list of HomeItem entries and a subTopic list of nested HomeUnit blocks, so blocks can nest to
 * any depth.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * One home-page block: its position key, its items and its sub-blocks.
 */
public class HomeUnit implements Serializable {
    private int id;
    private String name;
    private String title;
    private String img;
    private String url;
    /**
     * position is a plain string, and nothing here restricts its values.
     */
    private String position;
    private List<HomeItem> items;
    private List<HomeUnit> subTopic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getPosition() {
        return position;
    }

    public List<HomeItem> getItems() {
        return items;
    }

    public List<HomeUnit> getSubTopic() {
        return subTopic;
    }
}
