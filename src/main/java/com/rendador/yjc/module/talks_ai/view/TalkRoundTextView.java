/*
 * Rounded text view whose measured height is capped by maxHeight and never shrinks between
 * measures. It can grow as text is added, but it does not get smaller again until
 * resetHistoryHeight clears the remembered height.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evil.rlayout.RoundTextView;

public class TalkRoundTextView extends RoundTextView {
    private int maxHeight;
    private int lastMeasuredHeight = 0; // 记录上次测量的高度

    public TalkRoundTextView(Context context) {
        super(context);
    }

    public TalkRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the cap for onMeasure only; super is not called, so TextView's own max height stays
     * unset.
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    // 重置高度历史记录（在需要时调用）
    public void resetHistoryHeight() {
        lastMeasuredHeight = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // 应用最大高度限制
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }
        // 如果当前测量高度小于上次测量高度，保持上次高度
        if (height < lastMeasuredHeight) {
            height = lastMeasuredHeight;
        } else {
            lastMeasuredHeight = height;
        }
        setMeasuredDimension(width, height);
    }
}
