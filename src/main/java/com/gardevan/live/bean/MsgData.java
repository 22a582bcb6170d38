/*
 * This is the payload of TUIBarrage and liveShopping messages: the text, with its sender in
 * extInfo.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 文本消息(弹幕)
 */
public class MsgData implements Serializable {
    public String message;
    public MsgInfo extInfo;
}
