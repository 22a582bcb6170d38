/*
 * A ScrollView that reports its new vertical scroll offset to one listener each time the scroll
 * position changes; setting a listener replaces the last one, and null stops the reports.
 */
package com.rendador.yjc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听纵向滚动位置的 ScrollView
 */
public class EgScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public EgScrollView(Context context) {
        super(context);
    }

    public EgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // Only t, the new top offset, is passed on; the horizontal and old values are dropped.
            onScrollListener.onScroll(t);
        }
    }
}
