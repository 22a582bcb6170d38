/*
 * Gson fills this from a liveRoomCover message, which reaches the listener as code 48.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 换封面消息
 */
public class MsgCover implements Serializable {
    public String room_cover;
}
