/*
 * Keeps window insets from being applied while a keyboard animation runs (mask UiType.KEYBOARY),
 * and reports the keyboard height to a KeyboardListener on each frame. The same instance must be
 * set on one view as both its insets listener and its animation callback, since they share
 * deferredInsets, lastWindowInsets and view. onPrepare sets the flag and fires start,
 * onApplyWindowInsets holds back insets while it is set, onProgress reports the height, and onEnd
 * clears the flag, fires end and sends the held insets again.
 */
package com.rendador.yjc.tools.key_tools.uicontroll.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.rendador.yjc.tools.key_tools.uicontroll.UiType;
import com.rendador.yjc.tools.key_tools.uicontroll.listener.KeyboardListener;

import java.util.List;

/**
 * 动画回调
 * 键盘动画期间推迟应用 insets，并通知键盘高度变化
 */
public class RootViewDeferringInsetsCallback extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {
    private final KeyboardListener keyboardListener;
    private WindowInsetsCompat lastWindowInsets;
    /**
     * Set in onPrepare and cleared in onEnd, so insets are held back only between the start and
     * end of a keyboard animation.
     */
    private boolean deferredInsets = false;
    private View view;

    public RootViewDeferringInsetsCallback(int deferredInsetTypes, KeyboardListener listener) {
        // The Callback constructor reads this int as the dispatch mode, whatever the parameter
        // name says.
        super(deferredInsetTypes);
        this.keyboardListener = listener;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsetss) {
        // Kept so onEnd has a target for the redispatch; onEnd only redispatches once this method
        // has stored non-null insets.
        this.view = v;
        lastWindowInsets = windowInsetss;
        // While a keyboard animation defers them, insets are consumed here, kept and
        // re-dispatched to the same view in onEnd; otherwise they pass on to child views.
        if (deferredInsets) {
            return WindowInsetsCompat.CONSUMED;
        }
        return windowInsetss;
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        int typeMask = animation.getTypeMask();
        if ((typeMask & UiType.KEYBOARY) != 0) {
            // 键盘动画开始，推迟应用 insets
            deferredInsets = true;
            keyboardListener.onKeyBoardAnimStart();
        }
    }

    @Override
    public @NonNull
    WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets,
                                  @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        // Example: keyboard bottom 900 px with bars bottom 120 px reports 780; if the bars were
        // taller than the keyboard inset, Insets.NONE keeps the result at 0.
        if (deferredInsets) {
            // 键盘 insets 减去系统栏 insets，结果不小于 0
            Insets downSpringInsets = Insets.max(Insets.subtract(insets.getInsets(UiType.KEYBOARY), insets.getInsets(UiType.ALL_BARS)), Insets.NONE);
            // 通知键盘高度变化
            keyboardListener.onKeyBoardHeightChange((downSpringInsets.bottom));

        }
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // Both checks are needed: the end of an unrelated animation, such as the system bars, must
        // not clear the flag or fire the end callback.
        if (deferredInsets && (animation.getTypeMask() & UiType.KEYBOARY) != 0) {
            deferredInsets = false;
            keyboardListener.onKeyBoardAnimEnd();
            if (lastWindowInsets != null) {
                // The flag is already false here, so the stored insets now reach the view and its
                // children.
                ViewCompat.dispatchApplyWindowInsets(view, lastWindowInsets);
            }
        }
    }
}
