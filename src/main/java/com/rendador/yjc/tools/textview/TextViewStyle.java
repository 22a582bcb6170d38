/*
 * Carries the style for one addText call. The fields are package-private, so outside the package
 * color is set only through the two-argument constructor, and size and strikethrough through the
 * chainable setters.
 */
package com.rendador.yjc.tools.textview;

/**
 * 一段文字的样式: 颜色 (0 表示沿用 TextView 的颜色), 相对字号, 删除线
 */
public class TextViewStyle {

    int color;
    TextSize textSize;
    boolean strikethrough;

    public TextViewStyle() {
    }

    public TextViewStyle(float proportion) {
        this.textSize = new TextSize(proportion);
    }

    public TextViewStyle(int color, float proportion) {
        this.color = color;
        this.textSize = new TextSize(proportion);
    }

    public TextViewStyle setTextSize(TextSize textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextViewStyle setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        return this;
    }
}
