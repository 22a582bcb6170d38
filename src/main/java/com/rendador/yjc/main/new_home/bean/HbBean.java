/*
 * Holds one red-packet message: a read flag, the money text, the update time and the link URL.
 */
package com.rendador.yjc.main.new_home.bean;

public class HbBean {

    /**
     * is_read
     */
    public int is_read;

    /**
     * 消息体
     */
    public String money;


    /**
     * 消息时间
     */
    public String updated_at;

    /**
     * 红包链接url
     */
    public String url;
}
