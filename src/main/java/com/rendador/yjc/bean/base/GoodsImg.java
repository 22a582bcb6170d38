/*
 * Carries one goods picture's thumbnail string; the class has a getter but no setter.
 */
package com.rendador.yjc.bean.base;

import java.io.Serializable;

/**
 * One goods picture.
 */
public class GoodsImg implements Serializable {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}
