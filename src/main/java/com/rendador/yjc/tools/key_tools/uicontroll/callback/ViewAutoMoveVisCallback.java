/*
 * Moves a view up with the soft keyboard by setting its translationY on each IME animation frame,
 * and can also hide or show it as the keyboard closes or opens. The constructor stores the view,
 * posts a read of its bottom margin, and registers a SoftKeyboardStateHelper that keeps
 * isKeyVisible up to date. onPrepare sets deferredInsets for IME animations, onProgress uses it to
 * place the view, and onEnd clears it. setExtraSpacing adds a pixel gap between the view and the
 * keyboard.
 */
package com.rendador.yjc.tools.key_tools.uicontroll.callback;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lornelio.xbase.tools.SoftKeyboardStateHelper;
import com.rendador.yjc.tools.DisplayUtil;

import java.util.List;

/**
 * 动画回调
 * 视图跟着键盘联动
 */
public class ViewAutoMoveVisCallback extends WindowInsetsAnimationCompat.Callback {

    private final View view;
    /**
     * Stays 0 until the posted read in initOriginalMargin runs, and stays 0 if the layout params
     * have no margins.
     */
    private int originalBottomMargin = 0;
    private int extraSpacing = 0;
    // 软键盘
    private boolean isKeyVisible = false;
    // 是否随键盘切换视图可见性
    private boolean isVis = false;
    private boolean deferredInsets = false;
    /**
     * The IME height from the previous frame, used to tell whether the keyboard is growing or
     * shrinking.
     */
    private int lastKeyboardHeight = 0;

    public ViewAutoMoveVisCallback(int deferredInsetTypes, View view) {
        super(deferredInsetTypes);
        this.view = view;
        initOriginalMargin();
        initKeyboardListener();
    }

    /**
     * When isVis is true, onProgress also switches the view between GONE and VISIBLE.
     */
    public ViewAutoMoveVisCallback(int deferredInsetTypes, View view, boolean isVis) {
        super(deferredInsetTypes);
        this.view = view;
        this.isVis = isVis;
        initOriginalMargin();
        initKeyboardListener();
    }


    /**
     * 设置额外的间距（dp单位）
     * 这个间距会增大视图与键盘之间的距离
     *
     * @param spacingDp 额外间距，单位dp
     */
    public void setExtraSpacing(int spacingDp) {
        // Stored in pixels, so onProgress can subtract it straight from the offset.
        this.extraSpacing = DisplayUtil.dip2px(spacingDp);
    }

    /**
     * 设置额外的间距（dp单位）
     * 这个间距会增大视图与键盘之间的距离
     *
     * @param spacingDp 额外间距，单位dp
     */
    public void setJianju(int spacingDp) {
        setExtraSpacing(spacingDp);
    }

    /**
     * 初始化原始边距
     */
    private void initOriginalMargin() {
        if (view != null) {
            // Posting waits until the view is attached and laid out, so the margin from its final
            // layout params is read.
            view.post(() -> {
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    originalBottomMargin = params.bottomMargin;
                }
            });
        }
    }

    /**
     * 初始化键盘监听器
     */
    private void initKeyboardListener() {
        // 确保需要移动的视图存在
        if (view != null) {
            SoftKeyboardStateHelper keyboardStateHelper = new SoftKeyboardStateHelper(view);
            // 键盘状态监听
            keyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                @Override
                public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    isKeyVisible = true;
                }

                @Override
                public void onSoftKeyboardClosed() {

                    isKeyVisible = false;
                }
            });
        }
    }

    @Override
    public void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {
        int typeMask = animation.getTypeMask();

        // 处理输入法动画
        if ((typeMask & WindowInsetsCompat.Type.ime()) != 0) {
            deferredInsets = true;
        }
    }

    @Override
    public @NonNull WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (view == null || !deferredInsets) {
            return insets;
        }

        // 获取输入法高度
        int keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

        // 计算需要移动的距离
        int targetOffset =  keyboardHeight > originalBottomMargin ? -keyboardHeight + originalBottomMargin - extraSpacing : 0;

        // 应用平移
        if (view.getTranslationY() != targetOffset) {
            view.setTranslationY(targetOffset);
        }
        if (isVis) {
            // A lower height than the last frame means the keyboard is closing, so the view is
            // hidden; a rising or steady nonzero height shows it again.
            if (keyboardHeight < lastKeyboardHeight) {
                //正在隐藏
                view.setVisibility(View.GONE);
            } else if (keyboardHeight > 0) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // Saved after the comparison, so the next frame compares against this one.
        lastKeyboardHeight = keyboardHeight;
        return insets;
    }

    public void initView() {
        if (view != null) {
            // Moves the view up by its own bottom margin.
            view.setTranslationY(-originalBottomMargin);
        }
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
            deferredInsets = false;
        }
    }

    public void hideView() {
        if (view != null) {
            // Hides the view directly, without regard to the keyboard state.
            view.setVisibility(View.GONE);
        }
    }
}
