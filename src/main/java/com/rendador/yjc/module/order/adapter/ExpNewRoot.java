/*
 * Response wrapper holding a string data payload, a msg text and an int successful code.
 */
package com.rendador.yjc.module.order.adapter;

public class ExpNewRoot {
    public String data;
    public String msg;
    public int successful;
}
