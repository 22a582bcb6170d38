/*
 * Lays out a horizontal row whose first child fills the view's width and whose second child sits
 * past the right edge, then scrolls the row sideways to reveal that child as a menu.
 * onInterceptTouchEvent and onTouchEvent share the down and last positions and the dragging flag.
 * A move past the touch slop claims the gesture, reports its direction once, and drags scrollX
 * within 0 to the menu width. On release, scrollAuto starts a Scroller animation that snaps open
 * or shut, and computeScroll applies it frame by frame.
 */
package com.rendador.yjc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单行: 横向布局, 第一个子视图为内容 (占满宽度), 第二个为右侧菜单;
 * 左滑露出菜单, 右滑收起. scrollAuto(0) 打开, scrollAuto(1) 收起
 */
public class SwipeLinearLayout extends LinearLayout {

    public static final int DIRECTION_EXPAND = 0;
    public static final int DIRECTION_SHRINK = 1;

    public interface OnSwipeListener {
        /**
         * 判断出滑动方向时回调
         *
         * @param isLeft true 为左滑 (打开菜单)
         */
        void onDirectionJudged(SwipeLinearLayout thisLayout, boolean isLeft);
    }

    /**
     * Started by scrollAuto and read in computeScroll; a new touch aborts it.
     */
    private final Scroller scroller;
    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    /**
     * downX and downY stay at the touch-down point for the slop test, while lastX moves with every
     * drag step so each move scrolls only by its own delta.
     */
    private float downX, downY, lastX;
    private boolean isDragging;
    /**
     * Reset only on ACTION_DOWN in onInterceptTouchEvent, so the listener fires once per gesture
     * that passes through interception.
     */
    private boolean directionJudged;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 内容占满本视图宽度, 菜单排在右侧屏幕外
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            int width = getMeasuredWidth();
            // Re-measures the content at exactly this view's width and its own measured height, so
            // the menu child, laid out after it, starts beyond the right edge.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places the children edge to edge from the left padding and ignores LinearLayout's own
        // placement; for example, a 360 px wide view with a 120 px menu puts the content at 0..360
        // and the menu at 360..480, plus padding.
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + w, getPaddingTop() + child.getMeasuredHeight());
            left += w;
        }
    }

    private int getMenuWidth() {
        // With no second child this is 0, which pins every drag and snap to scrollX 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                directionJudged = false;
                // Stops a running snap so the new finger takes over from the current scroll
                // position.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The gesture is claimed only for a mostly horizontal move past the slop. With a
                // slop of 8, dx -20 and dy 5 intercept, dx -5 stays with the children, and a
                // mostly vertical move is left to the parent, which is then barred from taking the
                // gesture.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    judgeDirection(dx);
                    return true;
                }
                break;
        }
        return false;
    }

    private void judgeDirection(float dx) {
        if (!directionJudged) {
            directionJudged = true;
            // A negative dx means the finger moved left, which is the opening direction.
            if (onSwipeListener != null) onSwipeListener.onDirectionJudged(this, dx < 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Reached when touches come here directly, without interception having claimed
                // them; this test checks the slop but does not compare against dy.
                if (!isDragging && Math.abs(dx) > touchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    judgeDirection(dx);
                }
                if (isDragging) {
                    // Moving the finger left by 10 px raises scrollX by 10. The clamp keeps the
                    // result in 0..menu width; for example, with a 120 px menu, scrollX 115 and a
                    // 10 px move give 125, which becomes 120.
                    int target = (int) (getScrollX() + (lastX - ev.getX()));
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // The row opens only when more than half the menu is shown: with a 120 px
                    // menu, scrollX 70 opens it and scrollX 60 shuts it.
                    scrollAuto(getScrollX() > getMenuWidth() / 2 ? DIRECTION_EXPAND : DIRECTION_SHRINK);
                    isDragging = false;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 平滑滚到打开 (0) 或收起 (1)
     */
    public void scrollAuto(int direction) {
        int target = direction == DIRECTION_EXPAND ? getMenuWidth() : 0;
        // Animates from the current scrollX to the target over 200 ms; invalidate makes the next
        // draw call computeScroll.
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame scrolls to its current x and invalidates again,
        // until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }
}
