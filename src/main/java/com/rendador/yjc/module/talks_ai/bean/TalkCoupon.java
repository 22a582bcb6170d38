/*
 * Serializable holder of five strings: short title, title, content, image and url.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;

public class TalkCoupon implements Serializable {
    public String short_title;
    public String title;
    public String content;
    public String image;
    public String url;
}
