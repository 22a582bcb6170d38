/*
 * Holds a text size factor relative to the TextView's own size.
 */
package com.rendador.yjc.tools.textview;

/**
 * 相对字号: 相对 TextView 当前字号的比例
 */
public class TextSize {

    public final float proportion;

    public TextSize(float proportion) {
        this.proportion = proportion;
    }
}
