/*
 * A process-wide controller that attaches a ViewAutoMoveVisCallback window-insets animation
 * callback to a view so the view follows the keyboard. onResume hides that view again. Only the
 * most recent callback is remembered, through a weak reference.
 */
package com.rendador.yjc.tools.key_tools.uicontroll;

import android.view.View;

import java.lang.ref.WeakReference;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

import com.rendador.yjc.tools.key_tools.uicontroll.callback.ViewAutoMoveVisCallback;

/**
 * 键盘与界面联动: 让一个视图随键盘升降, 键盘收起时隐藏
 */
public class KeyboardUiControll {

    private static volatile KeyboardUiControll instence;
    /**
     * Weak, so the singleton does not keep the callback alive; once it is collected, onResume does
     * nothing.
     */
    private WeakReference<ViewAutoMoveVisCallback> moveCallback;

    public static KeyboardUiControll getInstence() {
        if (instence == null) {
            synchronized (KeyboardUiControll.class) {
                if (instence == null) instence = new KeyboardUiControll();
            }
        }
        return instence;
    }

    //视图跟随键盘移动, 并随键盘显示/隐藏
    public void setAutoMoveView(View view) {
        // DISPATCH_MODE_STOP stops the insets animation from being dispatched on to the view's
        // children.
        ViewAutoMoveVisCallback callback = new ViewAutoMoveVisCallback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP, view, true);
        moveCallback = new WeakReference<>(callback);
        ViewCompat.setWindowInsetsAnimationCallback(view, callback);
    }

    //回到页面时键盘已收起, 跟随的视图先隐藏
    public void onResume() {
        ViewAutoMoveVisCallback callback = moveCallback != null ? moveCallback.get() : null;
        if (callback != null) {
            callback.hideView();
        }
    }
}
