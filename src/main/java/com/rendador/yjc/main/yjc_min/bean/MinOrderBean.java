/*
 * Holds one MinOrderAdapter cell: a label, a drawable id, a badge count that stays 0 until a
 * caller sets it, and the QBadgeView the cell owns. The adapter requires qBadgeView to be
 * non-null, which the empty constructor does not provide.
 */
package com.rendador.yjc.main.yjc_min.bean;

import com.lornelio.xbase.badge.QBadgeView;

public class MinOrderBean {
    public String title;
    public int imgName;
    public int number;
    public QBadgeView qBadgeView;

    public MinOrderBean(String title, int imgName,QBadgeView qBadgeView) {
        this.title = title;
        this.imgName = imgName;
        this.qBadgeView = qBadgeView;
    }

    public MinOrderBean() {
    }
}
