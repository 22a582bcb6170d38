/*
 * One tracking step, holding its date, time and explanation text as separate strings.
 */
package com.rendador.yjc.module.order.adapter;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String date;
    public String explain;
    public String time;
}
