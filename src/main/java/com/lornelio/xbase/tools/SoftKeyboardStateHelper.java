/*
 * Watches the keyboard through a global layout listener that the constructor registers, so it
 * starts with the next layout pass. Each pass measures how much of the root view the visible
 * window frame leaves out and compares it with a density-scaled threshold. isSoftKeyboardOpened
 * holds the last state, so listeners are called only when the state flips, not on every layout
 * while the keyboard stays open.
 */
package com.lornelio.xbase.tools;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes, judged from how much of the window the visible
 * area of the given view's root loses (more than 100dp counts as the keyboard).
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        final Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // Example: the root is 2000 px high and the visible frame is 1200 px, so heightDiff is
        // 800; at density 3 the threshold is 300, and the keyboard counts as open.
        final int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        final int threshold = (int) (100 * activityRootView.getResources().getDisplayMetrics().density);
        if (!isSoftKeyboardOpened && heightDiff > threshold) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                // Null entries are skipped because addSoftKeyboardStateListener accepts null.
                if (listener != null) listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < threshold) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                if (listener != null) listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
