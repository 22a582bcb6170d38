/*
 * Holds a flag telling whether a nickname is set, plus an IM app id string.
 */
package com.rendador.yjc.main.live_three.bean;

public class NinameInfo {

    public boolean is_set_nickname;
    public String im_appId;

}
