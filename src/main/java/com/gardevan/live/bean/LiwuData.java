/*
 * One gift option, with its name, icon and integral value.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 礼物
 */
public class LiwuData implements Serializable {
    public String name;
    public String icon;
    public int integral;
    //是否选中
    public boolean isCleck;
}
