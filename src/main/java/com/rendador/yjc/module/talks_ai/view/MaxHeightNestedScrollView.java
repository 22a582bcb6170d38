/*
 * Vertical scroll container that can be capped to a maximum height and that shares drags with a
 * scrolling parent. The cap comes from the android:maxHeight attribute or from setMaxHeight, and
 * when positive it replaces the height spec in onMeasure. onInterceptTouchEvent and onTouchEvent
 * both track lastY and toggle the parent's permission to intercept. The view keeps the gesture
 * while it can still scroll in the drag direction, and gives it back to the parent at the top or
 * bottom edge and when the finger lifts. scrollToBottom is posted, so it reads the heights on a
 * later turn of the main thread.
 */
package com.rendador.yjc.module.talks_ai.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import com.rendador.yjc.R;

public class MaxHeightNestedScrollView extends NestedScrollView {
    /**
     * Zero means no cap; a positive pixel value limits the measured height.
     */
    private int maxHeight = 0;
    private float lastY;
    /**
     * Touch slop in pixels, scaled for the device density; drags shorter than this are not treated
     * as scrolls here.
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
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightNestedScrollView_android_maxHeight, 0);
            a.recycle();
        }
    }

    private void init() {
        setVerticalScrollBarEnabled(true);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        // 确保可以接收触摸事件
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST spec replaces whatever the parent offered. With maxHeight 600, content 1000
        // px tall makes the view measure 600 and scroll the rest, while content 300 px tall makes
        // it measure 300.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // 告诉父View不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
            // 计算Y轴移动的距离
            float deltaY = ev.getY() - lastY;
                // Movement within the touch slop is left to the children, e.g. for taps.
                if (Math.abs(deltaY) < touchSlop) {
                    return false;
                }
            lastY = ev.getY();

                // 如果还能朝滑动方向滚动，拦截事件自己处理
                if ((deltaY < 0 && canScrollVertically(1)) || 
                    (deltaY > 0 && canScrollVertically(-1))) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;  // 直接返回false，不拦截事件
        }
        // DOWN and every action other than MOVE still go through the base class's intercept logic.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastY;
                lastY = event.getY();

                // 如果已经到达顶部或底部，且用户继续向该方向滑动，则让父View处理事件
                if ((deltaY < 0 && !canScrollVertically(1)) ||
                        (deltaY > 0 && !canScrollVertically(-1))) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 否则，自己处理滚动事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing at UP and CANCEL gives normal intercepting back to the parent for the
                // next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Only the parent's permission changes in this method; the actual scrolling is left to
        // super.
        return super.onTouchEvent(event);
    }

    public void scrollToBottom(boolean smooth) {
        post(() -> {
            // 计算实际内容高度
            int contentHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
            // 计算需要滚动的距离
            int scrollY = contentHeight - getHeight();
            // For example, a 1500 px child in a 600 px view scrolls to 900. When the content fits,
            // scrollY is zero or negative and nothing moves.
            if (scrollY > 0) {
                if (smooth) {
                    smoothScrollTo(0, scrollY);
                } else {
                    scrollTo(0, scrollY);
                }
            }
        });
    }
}
