package com.rendador.yjc.module.msg.adapter;

/**
 * Message list item with id, title, content and creation time, read directly.
 */
public class MDelListBean {
    public int id; // 	消息id
    public String title; // 标题
    public String content; // 内容
    public String createTime; // 时间
}
