/*
 * A NestedScrollView that can cap its own height and that settles vertical drags with its parent.
 * A down event always claims the gesture. After that, the drag is kept while the content can still
 * scroll in the finger's direction, and handed back to the parent at either end or on release. The
 * cap comes from android:maxHeight or setMaxHeight. Scroll helpers are posted so they run after
 * pending layout.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import com.rendador.yjc.R;

public class MaxHeightNestedScrollView extends NestedScrollView {

    /**
     * Height cap in pixels. Zero or less means the parent's height spec is used unchanged.
     */
    private int maxHeight = 0;
    /**
     * Y of the last touch point used for a direction decision. It is shared by the intercept and
     * touch paths.
     */
    private float lastY;
    /**
     * Minimum travel, in pixels, before a move counts as a drag for interception.
     */
    private final int touchSlop;

    public MaxHeightNestedScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView);
            // android:maxHeight from the styleable; 0 means no cap.
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_android_maxHeight, 0);
            a.recycle();
        }
    }

    private void init() {
        setVerticalScrollBarEnabled(true);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // The parent's height spec is replaced by AT_MOST maxHeight. Example: with a cap of
            // 300px, 800px of content gives a 300px scrolling view, while 100px of content stays
            // 100px.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Claims the gesture from the start, so the parent cannot take the first moves
                // before direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated only once a move passes the touch slop, so dy is measured from the
                // last such event (or the down event) and small jitter is left to the child.
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) <= touchSlop) {
                    return super.onInterceptTouchEvent(ev);
                }
                lastY = ev.getY();
                // A negative dy means the finger moves up, which needs room to scroll further
                // down. Example: with a slop of 8, a move from y=100 to y=90 gives dy=-10. If more
                // content lies below, the drag is intercepted here.
                if ((dy < 0 && canScrollVertically(1)) || (dy > 0 && canScrollVertically(-1))) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true; // 内部滚动优先
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false; // 交给父布局
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // At the top or bottom in the drag direction, the parent may take over, for
                // example to scroll an outer list. Unlike the intercept path, no slop is applied
                // here.
                if ((dy < 0 && !canScrollVertically(1)) || (dy > 0 && !canScrollVertically(-1))) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the parent so its next gesture is not blocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** 滚动到底部 */
    public void scrollToBottom(boolean smooth) {
        post(() -> {
            // Example: a 900px child in a 300px view scrolls to y=600. If the content fits, the
            // offset is 0 or less and nothing scrolls.
            int offset = getChildCount() > 0 ? getChildAt(0).getHeight() - getHeight() : 0;
            if (offset > 0) {
                if (smooth) smoothScrollTo(0, offset);
                else scrollTo(0, offset);
            }
        });
    }

    /** 滚动到顶部 */
    public void scrollToTop(boolean smooth) {
        post(() -> {
            if (smooth) smoothScrollTo(0, 0);
            else scrollTo(0, 0);
        });
    }
}
