/*
 * A rounded TextView whose measured height is capped by maxHeight and never shrinks below the
 * largest height it has measured, until resetHistoryHeight clears that record.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

import android.content.Context;
import android.util.AttributeSet;

import com.evil.rlayout.RoundTextView;

public class TalkRoundTextView extends RoundTextView {

    /**
     * Used only in onMeasure. TextView's own max-height is not set by this override.
     */
    private int maxHeight;
    /**
     * The largest height applied so far. It outranks the cap: a stored 400 stays 400 even after
     * setMaxHeight(300), until reset.
     */
    private int lastMeasuredHeight = 0;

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
     * 动态设置最大高度
     */
    @Override
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout(); // 触发重新测量
    }

    /**
     * 重置高度历史（避免旧 item 高度污染）
     */
    public void resetHistoryHeight() {
        this.lastMeasuredHeight = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // 最大高度限制
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
        }

        // 防止高度回退（避免跳动）
        if (height < lastMeasuredHeight) {
            // Example: with a cap of 400, text measuring 520 is shown at 400. Later text measuring
            // 200 still gets 400.
            height = lastMeasuredHeight;
        } else {
            lastMeasuredHeight = height;
        }

        setMeasuredDimension(width, height);
    }
}
