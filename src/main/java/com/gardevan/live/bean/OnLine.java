/*
 * This is the payload of liveRoomOnline messages (code 24); online arrives as a string.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 人气值消息
 */
public class OnLine implements Serializable {
    public String online;
}
