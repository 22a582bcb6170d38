package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 红包雨消息. time is the send time of the message, redRain.time the rain's length in seconds,
 * redRain.count the packets the user caught (set on the client).
 */
public class RedYuData implements Serializable {
    public String time;
    public RedRain redRain;

    public static class RedRain implements Serializable {
        public String live_packet_id;
        public String type;
        public int time;
        public int count;
    }
}
