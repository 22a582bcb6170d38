/*
 * Describes one title tab: its label, an integer type, and a selection flag that starts false.
 */
package com.rendador.yjc.bean.hunt_bean;

public class HuntBangTitleBean {
    public String title;
    public boolean isChack;
    public int type;

    public HuntBangTitleBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public HuntBangTitleBean() {
    }
}
