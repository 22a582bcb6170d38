/*
 * A single-line TextView whose text scrolls as an endlessly repeating marquee. setMarqueeData
 * joins the non-empty MESSAGE fields of a list into that text.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rendador.yjc.main.new_home.view.quee.MqrqussList;

import java.util.List;

/**
 * 单行横向跑马灯, 依次显示公告内容
 */
public class ReverseMarqueeView extends AppCompatTextView {

    public ReverseMarqueeView(Context context) {
        this(context, null);
    }

    public ReverseMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setMarqueeData(List<MqrqussList> data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (MqrqussList item : data) {
                if (item == null || TextUtils.isEmpty(item.MESSAGE)) continue;
                // Messages are separated by eight spaces. Null items and empty messages are
                // skipped, and a null list gives empty text.
                if (sb.length() > 0) sb.append("        ");
                sb.append(item.MESSAGE);
            }
        }
        setText(sb.toString());
        // The marquee only runs while the view is selected, so the view is selected again after
        // every text change.
        setSelected(true);
    }
}
