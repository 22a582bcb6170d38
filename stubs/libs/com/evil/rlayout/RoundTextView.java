/*
 * Replacement of RLayout (com.evil.rlayout.RoundTextView): a plain TextView that draws a one-dp
 * border in the stroke colour once one is set; written for this project from the app's calls.
 */
package com.evil.rlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasStroke;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setStrokeColor(int strokeColor) {
        strokePaint.setColor(strokeColor);
        hasStroke = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasStroke) {
            float half = strokePaint.getStrokeWidth() / 2f;
            canvas.drawRect(getScrollX() + half, getScrollY() + half,
                    getScrollX() + getWidth() - half, getScrollY() + getHeight() - half, strokePaint);
        }
    }
}
