/*
 * Turns inline CSS color and font-size on span tags into Android spans while HtmlParser passes it
 * every tag. Opening a span records the current text length and the parsed style on a stack.
 * Closing pops the latest mark and styles the text written since then, so nested spans each cover
 * their own range. Any other tag returns false and is left to the default Html handling.
 */
package com.rendador.yjc.tools.fwb;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 处理富文本中 span 的 style 属性: color 与 font-size (px, 按 dp 显示)
 */
public class CustomerTagHandler_1 implements HtmlParser.TagHandler {

    private static class Mark {
        final int start;
        final Integer color;
        final Integer size;

        Mark(int start, Integer color, Integer size) {
            this.start = start;
            this.color = color;
            this.size = size;
        }
    }

    private final Deque<Mark> marks = new ArrayDeque<>();

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        if (!"span".equalsIgnoreCase(tag)) return false;
        if (opening) {
            Integer color = null;
            Integer size = null;
            String style = attributes == null ? null : attributes.getValue("style");
            if (style != null) {
                // Each declaration is split on ':'. One with no value or with extra colons is
                // skipped, and a value that fails to parse is ignored without affecting the
                // others.
                for (String item : style.split(";")) {
                    String[] kv = item.split(":");
                    if (kv.length != 2) continue;
                    String key = kv[0].trim().toLowerCase();
                    String value = kv[1].trim();
                    try {
                        if (key.equals("color")) {
                            color = parseColor(value);
                        } else if (key.equals("font-size")) {
                            // Non-numeric characters are stripped and the rest is truncated:
                            // "14px" and "14.5px" both give 14, and "1.2em" gives 1.
                            size = (int) Float.parseFloat(value.replaceAll("[^0-9.]", ""));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // A mark is pushed even when there is no style, so each closing span pops its own
            // opening.
            marks.push(new Mark(output.length(), color, size));
        } else if (!marks.isEmpty()) {
            Mark mark = marks.pop();
            int end = output.length();
            // Empty spans get nothing, and EXCLUSIVE_EXCLUSIVE keeps text appended later outside
            // the styled range.
            if (end > mark.start) {
                if (mark.color != null) {
                    output.setSpan(new ForegroundColorSpan(mark.color), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (mark.size != null && mark.size > 0) {
                    // true makes the size count in dp, so font-size 14px displays at 14 dp.
                    output.setSpan(new AbsoluteSizeSpan(mark.size, true), mark.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return true;
    }

    private static int parseColor(String value) {
        value = value.trim();
        if (value.startsWith("rgb")) {
            // Takes the first three comma-separated numbers inside the parentheses, so rgba(255,
            // 0, 0, 0.5) yields opaque red and the alpha is dropped.
            String[] p = value.substring(value.indexOf('(') + 1, value.indexOf(')')).split(",");
            return Color.rgb(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        }
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names; anything else
        // throws, and the caller then skips the color.
        return Color.parseColor(value);
    }
}
