package com.rendador.yjc.module.msg.adapter;

/**
 * Message record with id, title, content and creation time; fields are set directly.
 */
public class MDelDelBean {
    public int id; // 	消息id
    public String title; // 标题
    public String content; // 内容
    public String createTime; // 时间
}
