package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * One chat message of the live room: businessID names the kind, data holds its payload.
 */
public class IMMsgBean<T> implements Serializable {
    public String businessID;
    public T data;
}
