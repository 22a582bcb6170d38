/*
 * Serializable holder for a short title, text, content, a TalkYindao list and a boolean flag.
 */
package com.rendador.yjc.module.talks_ai.bean;

import java.io.Serializable;
import java.util.List;

public class TalkChat implements Serializable {
    public String short_title;
    public String text;
    public List<TalkYindao> list;
    public String content;
    public boolean isLiu;
}
