/*
 * A CoordinatorLayout behavior that accepts vertical nested scrolls and rotates its view by an
 * amount taken from each pre-scroll distance. Flings go unchanged to the default behavior.
 */
package com.rendador.yjc.tools.xx_tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 *
 * 滚动Behavior
 */
public class ListenerScrollBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create a behavior named
     * in a layout file.
     */
    public ListenerScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       View child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // Accepts when the axes are exactly vertical; any other axes fall back to the default
        // answer.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
                                  View target, int dx, int dy, int[] consumed) {
        // The target angle is absolute, not cumulative: dy 3 animates to 1080 degrees, and dy 0
        // turns back to 0. consumed is left untouched, so the scrolling view still gets all of dy.
        child.animate().rotation(dy * 360);
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                                 View child,
                                 View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
