/*
 * Holds one long time value; this class applies no unit or conversion to it.
 */
package com.rendador.yjc.main.live_three.bean;

public class LiveDelTime {
    public long time;
}
