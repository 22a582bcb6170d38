package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 禁言消息: status true mutes user.uid, false lifts it.
 */
public class LanguageData implements Serializable {
    public boolean status;
    public User user;

    public static class User implements Serializable {
        public int uid;
    }
}
