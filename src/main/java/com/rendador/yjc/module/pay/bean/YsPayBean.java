/*
 * Holds four public strings, appid, ghid, path and qrUrl, with no behaviour.
 */
package com.rendador.yjc.module.pay.bean;

public class YsPayBean {

    public String appid;
    public String ghid;
    public String path;
    public String qrUrl;
}
