/*
 * Builds one styled string piece by piece. Each addText appends to a shared SpannableStringBuilder
 * and sets spans only over the newly appended range, and build hands the whole builder to the
 * TextView. All addText overloads end in the style version; a plain color is wrapped in a fresh
 * style.
 */
package com.rendador.yjc.tools.textview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

/**
 * 分段拼接带样式的文字, build() 后设置到 TextView
 */
public class TextViewHelper {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }

    public TextViewHelper addText(String text) {
        return addText(text, (TextViewStyle) null);
    }

    public TextViewHelper addText(String text, int color) {
        TextViewStyle style = new TextViewStyle();
        style.color = color;
        return addText(text, style);
    }

    public TextViewHelper addText(String text, TextViewStyle style) {
        // Null text appends nothing, and because end then equals start, no span is set.
        if (text == null) text = "";
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (style != null && end > start) {
            if (style.color != 0) {
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing onto later appends; for example,
                // "ab" followed by red "cd" colors only range 2 to 4.
                builder.setSpan(new ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.textSize != null) {
                builder.setSpan(new RelativeSizeSpan(style.textSize.proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style.strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public void build() {
        textView.setText(builder);
    }
}
