/*
 * Gson fills this from the data of a liveRedPacketTime message; time is numeric and delay_time a
 * string.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 红包倒计时消息
 */
public class JshbData implements Serializable {
    public long time;
    public String delay_time;
}
