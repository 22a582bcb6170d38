package com.rendador.yjc.module.order.adapter;

/**
 * The plain answer of a tracking call: result code and message.
 */
public class ExpRoot {
    public String code;
    public String message;
}
