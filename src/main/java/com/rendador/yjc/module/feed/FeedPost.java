/*
 * Feedback request body: category index, phone, text, image URLs.
 */
package com.rendador.yjc.module.feed;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedPost {

    public int type;//反馈类型
    public String mobile;
    public String content;
    public List<String> picture;//图片
}
