/*
 * Response holder read by ShimingView: a status code, a message and three URL strings.
 */
package com.rendador.yjc.module.qual.view;

public class ShiminBean {
    public int status;
    /**
     * 开通自由签章
     */
    public String freeSignUrl;
    /**
     * 申请实名认证
     */
    public String url;
    public String msg;
    /**
     * 链接
     */
    public String picFileUrl;
}
