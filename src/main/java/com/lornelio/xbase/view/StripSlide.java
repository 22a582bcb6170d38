/*
 * Draws a rounded track over the padded area, then a rounded highlight one icount-th of the track
 * wide at position offset. Both setters invalidate, so the next draw uses the new values. The
 * colours are fixed in the constructor: a translucent white track and a solid white highlight.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A page indicator drawn as a track split into icount equal parts, with the part at offset
 * highlighted. Nothing is drawn for fewer than two pages.
 */
public class StripSlide extends View {

    private int icount = 0;
    private int offset = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StripSlide(Context context) {
        // The constructors chain to the three-argument one, so the paint colours are set whichever
        // one is used.
        this(context, null);
    }

    public StripSlide(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripSlide(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        slidePaint.setColor(Color.WHITE);
    }

    public void setIcount(int icount) {
        this.icount = icount;
        invalidate();
    }

    /** The highlighted page; a negative value (no pages) highlights nothing. */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icount < 2) return;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skips drawing before layout, or when the padding takes up the whole view.
        if (width <= 0 || height <= 0) return;
        // A radius of half the height gives both the track and the highlight fully rounded ends.
        float radius = height / 2f;
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // An out-of-range offset leaves only the track drawn.
        if (offset < 0 || offset >= icount) return;
        float part = width / icount;
        // Example: width 300, icount 3 and offset 1 give a part of 100, so the highlight covers
        // 100 to 200 after the left padding.
        rect.set(left + part * offset, top, left + part * (offset + 1), top + height);
        canvas.drawRoundRect(rect, radius, radius, slidePaint);
    }
}
