/*
 * Plain holder of a red packet request result: fail code, message and RedInfo details.
 */
package com.rendador.yjc.main.live.bean;

public class VideoRedBean {
    public int fail_code;
    public RedInfo info;
    public String msg;
}
