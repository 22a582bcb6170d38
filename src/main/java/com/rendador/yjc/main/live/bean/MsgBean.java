/*
 * Plain holder of one received chat message text and its integer type.
 */
package com.rendador.yjc.main.live.bean;

public class MsgBean {
    /**接收的聊天内容*/
    public String msg;
    public int type;
}
