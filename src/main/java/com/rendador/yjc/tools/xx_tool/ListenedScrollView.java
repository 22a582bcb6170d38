/*
 * A ScrollView that tells one listener which phase scrolling is in (finger drag, fling or idle)
 * and when it reaches the bottom. It also lets mostly horizontal drags pass to its children, and
 * offers a Scroller-driven smooth scroll with a chosen duration. onTouchEvent and onScrollChanged
 * share inTouch and lastT. After a finger lifts, or after each scroll change made without touch, a
 * message posted 5 ms later compares lastT with the current position. If nothing moved, it reports
 * IDLE and checks for the bottom.
 */
package com.rendador.yjc.tools.xx_tool;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * 滚动监听
 */
public class ListenedScrollView extends ScrollView {
    private static final String TAG = ListenedScrollView.class.getSimpleName();

    /**
     * The three state constants (0, 1, 2) are the only values passed to onScrollStateChanged.
     */
    public interface OnScrollListener {
        /*
         * scrollState = SCROLL_STATE_TOUCH_SCROLL 当触屏拖动ScrollView转态改变的时候被调用
         * scrollState = SCROLL_STATE_FLING 当屏幕停止拖动，开始滚动的时候被调用
         * scrollState = SCROLL_STATE_IDLE 当ScrollView滚动停止的时候被调用
         * */
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(ListenedScrollView view, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }

    /**
     * There is one listener at a time. While it is null, onScrollChanged returns before any phase
     * tracking.
     */
    private OnScrollListener onScrollListener;

    /**
     * This flag is true from a down or move until up or cancel. It decides whether a scroll change
     * counts as touch scroll or fling.
     */
    private boolean inTouch = false;
    /**
     * Holds the scroll Y recorded at finger lift or at the latest non-touch change. The idle check
     * fires only if the position still equals it.
     */
    private int lastT = 0;
    /**
     * This message code is removed before each new post, so at most one idle check is pending.
     */
    private static final int CHECK_STATE = 0;

//    判断是上下滚动 还是左右滚动
    private float mDownPosX = 0;
    private float mDownPosY = 0;



    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    public ListenedScrollView(Context context) {
        super(context);
        mScroller = new Scroller(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
    }




    /**
     * Sees idle when scrollY has not moved since the check was scheduled. The view is at the
     * bottom when scrollY + height >= scroll range; for example 1200 + 800 >= 2000.
     * onBottomArrived fires only together with IDLE.
     */
    private Handler checkStateHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (lastT == getScrollY()) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(ListenedScrollView.this, OnScrollListener.SCROLL_STATE_IDLE);
                    if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                        onScrollListener.onBottomArrived();
                    }
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                inTouch = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inTouch = false;
                // Records the position and replaces any pending check with a new one 5 ms later.
                lastT = getScrollY();
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 5);
                break;
            case MotionEvent.ACTION_MOVE:
                inTouch = true;
                break;
        }
        // Always delegates, so normal dragging and flinging still happen.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) return;
        
        // While touching, every vertical change reports TOUCH_SCROLL again. Purely horizontal
        // changes report no state.
        if (inTouch) {
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }
        } else {
            // Each vertical change without touch reports FLING and pushes the idle check back.
            // IDLE comes only after 5 ms with no further change. Scrolls driven by
            // smoothScrollBySlow also take this path.
            if (t != oldt) {
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_FLING);
                lastT = t;
                checkStateHandler.removeMessages(CHECK_STATE);
                checkStateHandler.sendEmptyMessageDelayed(CHECK_STATE, 5);
            }
        }

        // The raw callback comes after any state callback, for every change.
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
    }
    

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // Compares distances from the down point. For a move from (100,100) to (130,110),
                // deltaX 30 > deltaY 10, so the gesture is left to the children. There is no
                // minimum distance.
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                // 这里是否要加上滑动距离的临界值？
                if (deltaX > deltaY) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    
    
    /*
    * 慢速平滑滚动*/
    private Scroller mScroller;
    private boolean isScroll;

    public void smoothScrollToSlow(int x, int y, int duration) {
        // Turns an absolute target into an offset. At scrollY 300 with target 1000, dy is 700.
        smoothScrollBySlow(x - getScrollX(), y - getScrollY(), duration);
    }

    public void smoothScrollBySlow(int dx, int dy, int duration) {
        // isScroll stays true until computeScroll finds the scroller finished.
        isScroll = true;
        // Starts from the current position. invalidate() leads to a draw, which calls
        // computeScroll.
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current point and asks for another frame, until the
        // duration has passed.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        } else {
            isScroll = false;
        }
        // Still calls super so ScrollView's own fling keeps working.
        super.computeScroll();
    }

    public boolean isScroll() {
        return isScroll;
    }
}
