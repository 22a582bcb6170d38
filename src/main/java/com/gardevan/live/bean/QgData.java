/*
 * grabBuyGoods (code 33) and grabLiveRoomRedPacket (code 34) messages share this payload; grab
 * holds the user's names and a goods name.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 抢购/抢红包成功消息
 */
public class QgData implements Serializable {
    public Grab grab;

    public static class Grab implements Serializable {
        public String u_name;
        public String user_nickname;
        public String goods_name;
    }
}
