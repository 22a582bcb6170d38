/*
 * Pairs a title with an int image field. The empty constructor leaves them null and 0.
 */
package com.rendador.yjc.main.yjc_min.bean;

public class MinButBean {
    public String title;
    public int imgName;

    public MinButBean(String title, int imgName) {
        this.title = title;
        this.imgName = imgName;
    }

    public MinButBean() {
    }
}
