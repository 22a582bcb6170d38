/*
 * Reports the soft keyboard's height to a listener. A popup window 0 pixels wide and as tall as
 * the screen is shown with adjust-resize, so the keyboard shrinks its visible frame. On each
 * layout pass the largest frame bottom seen so far is kept, and the keyboard height is that
 * largest bottom minus the current one. init must be called to show the popup; until then no
 * layout passes arrive.
 */
package com.rendador.yjc.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 软键盘高度监听: 用一个宽0高满屏的 PopupWindow (adjustResize) 测出可见区域变化
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity mActivity;
    private final View rootView;
    private HeightListener listener;
    /**
     * Grows only: the tallest bottom seen, taken as the bottom with no keyboard up.
     */
    private int heightMax; // 记录 popup 内容区的最大高度

    public HeightProvider(Activity activity) {
        super(activity);
        this.mActivity = activity;

        rootView = new View(activity);
        setContentView(rootView);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Zero width keeps the popup from covering or catching touches on the activity, while full
        // height lets it measure the resize.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Adjust-resize and input-method-needed make the popup window shrink when the keyboard
        // opens, which is what onGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    public HeightProvider init() {
        // A popup already showing is not shown again.
        if (!isShowing()) {
            final View view = mActivity.getWindow().getDecorView();
            // 延迟到窗口可用后再显示
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Shown only once the decor view has a window token and the activity is not
                    // finishing, since showing a popup without a token throws.
                    if (!mActivity.isFinishing() && view.getWindowToken() != null) {
                        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
                    }
                }
            });
        }
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > heightMax) {
            heightMax = rect.bottom;
        }
        // 两者的差值就是键盘的高度
        int keyboardHeight = heightMax - rect.bottom;
        if (listener != null) {
            // Called on every layout pass of the popup, so the listener may get the same height
            // more than once.
            listener.onHeightChanged(keyboardHeight);
        }
    }

    public interface HeightListener {
        void onHeightChanged(int height);
    }
}
