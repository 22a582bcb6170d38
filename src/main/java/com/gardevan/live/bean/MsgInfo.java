package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * Sender of a text message.
 */
public class MsgInfo implements Serializable {
    public String userID;
    public String nickName;
    public String realName;
    public String avatarUrl;
}
