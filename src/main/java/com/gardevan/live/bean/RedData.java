/*
 * This is the payload of liveRoomRedPacket messages (code 23); the packet is identified by
 * live_packet_id.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 直播间红包消息
 */
public class RedData implements Serializable {
    public RedPacket redPacket;

    public static class RedPacket implements Serializable {
        public String live_packet_id;
    }
}
