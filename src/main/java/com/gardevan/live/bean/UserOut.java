package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 直播间提示消息 (e.g. a user entering the room)
 */
public class UserOut implements Serializable {
    public String nickname;
    public String real_name;
    public String text;
}
