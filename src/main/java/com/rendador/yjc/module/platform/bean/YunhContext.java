/*
 * Generic response envelope with an int code, a typed data payload and a message.
 */
package com.rendador.yjc.module.platform.bean;

public class YunhContext<T> {

    public int code;
    public T data;
    public String msg;
}
