/*
 * Plain holder of one message record's fields, public and without validation.
 */
package com.rendador.yjc.main.live_hv.bean;

public class XMsgBean {
    public int owner;
    public String real_name;
    public String nick_name;
    public String msg;
    public String goods_name;
    public int type;
}
