/*
 * Switches between the soft keyboard and a bottom menu container holding several alternative menu
 * views, so that at most one of the two is shown. A global layout listener on the decor view
 * detects the keyboard from how much the visible frame shrinks, records its height and hides the
 * menu when it appears. Toggle views from setToggleMenuViews either show their menu with the
 * keyboard hidden or bring the keyboard back. A touch on the input, the back key or
 * hideMenuAndKeyboard also close the menu. Transitions are reported to the optional
 * OnKeyboardMenuListener.
 */
package com.rendador.yjc.tools.switch_keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘与底部菜单面板的切换: 监听键盘显示/隐藏, 管理菜单容器
 */
public class BaseSwitchKeyboardUtil implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * onKeyboardShow and onKeyboardHide come from layout detection. onCallShowKeyboard and
     * onCallHideKeyboard fire whenever this class asks the input method to show or hide, even if
     * nothing changes.
     */
    public interface OnKeyboardMenuListener {
        void onHideMenuViewContainer();

        void onKeyboardShow(int height);

        void onCallShowKeyboard();

        void onCallHideKeyboard();

        void onScrollToBottom();

        void onKeyboardHide(int height);

        void onShowMenuLayout(View menuView);

        void onShowAudio(boolean isShowAudio);
    }

    protected final Activity activity;
    private final View rootView;
    protected EditText inputEditText;
    protected ViewGroup menuViewContainer;
    protected final List<MenuModeView> menuModeViews = new ArrayList<>();
    protected OnKeyboardMenuListener listener;

    private boolean useMenuUpAnim;
    private boolean menuViewHeightEqualKeyboard;
    private boolean keyboardShowing;
    /**
     * Set by the layout listener; keyboardHeight keeps the last measured height after the keyboard
     * hides, so a menu opened later can match it.
     */
    private int keyboardHeight;

    public BaseSwitchKeyboardUtil(Activity activity) {
        this.activity = activity;
        this.rootView = activity.getWindow().getDecorView();
        // Registered at once; the only removal is the ON_DESTROY handling in attachLifecycle.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    //页面销毁时移除键盘监听
    public void attachLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(BaseSwitchKeyboardUtil.this);
                    // The observer also removes itself, so the cleanup runs once.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void setInputEditText(EditText editText) {
        this.inputEditText = editText;
        // 点输入框时收起菜单, 交给键盘
        editText.setOnTouchListener((v, event) -> {
            if (isMenuShowing()) {
                hideMenuViewContainer();
            }
            // Returning false lets the EditText handle the touch as usual, so it still takes focus
            // and raises the keyboard.
            return false;
        });
    }

    public void setMenuViewContainer(ViewGroup container) {
        this.menuViewContainer = container;
    }

    public void setUseMenuUpAnim(boolean useMenuUpAnim) {
        this.useMenuUpAnim = useMenuUpAnim;
    }

    public void setMenuViewHeightEqualKeyboard(boolean equal) {
        this.menuViewHeightEqualKeyboard = equal;
    }

    public void setOnKeyboardMenuListener(OnKeyboardMenuListener listener) {
        this.listener = listener;
    }

    public void setToggleMenuViews(MenuModeView... views) {
        for (final MenuModeView mode : views) {
            menuModeViews.add(mode);
            // Replaces each toggle view's click listener, and a repeated call adds the same modes
            // to menuModeViews again.
            mode.toggleView.setOnClickListener(v -> toggleMenu(mode));
        }
    }

    private void toggleMenu(MenuModeView mode) {
        // A tap on the toggle of the menu already showing goes back to the keyboard; any other tap
        // switches to that toggle's menu.
        if (isMenuShowing() && mode.menuView.getVisibility() == View.VISIBLE) {
            hideMenuViewContainer();
            showKeyboard();
        } else {
            // Subclasses get onMenuWillShow before the keyboard is hidden and the menu is shown.
            onMenuWillShow();
            hideKeyboard();
            showMenu(mode);
        }
    }

    //显示菜单前, 子类可先退出其它模式
    protected void onMenuWillShow() {
    }

    private void showMenu(MenuModeView mode) {
        if (menuViewContainer == null) return;
        for (MenuModeView m : menuModeViews) {
            // The container holds every menu view, and only the chosen one stays visible.
            m.menuView.setVisibility(m == mode ? View.VISIBLE : View.GONE);
        }
        // Uses the last detected keyboard height, e.g. 820 px, so swapping keyboard for menu keeps
        // the content at the same height. Until a keyboard has been seen, the layout height is
        // left as it is.
        if (menuViewHeightEqualKeyboard && keyboardHeight > 0) {
            ViewGroup.LayoutParams lp = menuViewContainer.getLayoutParams();
            lp.height = keyboardHeight;
            menuViewContainer.setLayoutParams(lp);
        }
        menuViewContainer.setVisibility(View.VISIBLE);
        if (useMenuUpAnim) {
            // Posted so that the container has been laid out and getHeight is real; it starts
            // shifted down by its full height and slides up over 200 ms.
            menuViewContainer.post(() -> {
                menuViewContainer.setTranslationY(menuViewContainer.getHeight());
                menuViewContainer.animate().translationY(0).setDuration(200).start();
            });
        }
        if (listener != null) {
            listener.onShowMenuLayout(mode.menuView);
            listener.onScrollToBottom();
        }
    }

    public boolean isMenuShowing() {
        return menuViewContainer != null && menuViewContainer.getVisibility() == View.VISIBLE;
    }

    protected void hideMenuViewContainer() {
        if (menuViewContainer == null || menuViewContainer.getVisibility() != View.VISIBLE) return;
        // Cancels any running slide and resets the translation, so the next show starts from a
        // clean state.
        menuViewContainer.animate().cancel();
        menuViewContainer.setTranslationY(0);
        menuViewContainer.setVisibility(View.GONE);
        if (listener != null) listener.onHideMenuViewContainer();
    }

    protected void showKeyboard() {
        if (inputEditText == null) return;
        inputEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // requestFocus comes first so the input method has a focused target to show the keyboard
        // for.
        if (imm != null) imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
        if (listener != null) listener.onCallShowKeyboard();
    }

    protected void hideKeyboard() {
        View focus = activity.getCurrentFocus();
        // Falls back to the input view when nothing has focus, because hiding needs a window
        // token.
        View target = focus != null ? focus : inputEditText;
        if (target != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        if (listener != null) listener.onCallHideKeyboard();
    }

    //收起菜单和键盘
    public void hideMenuAndKeyboard() {
        hideMenuViewContainer();
        hideKeyboard();
    }

    //返回键先收起菜单
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when back was used to close the menu, so the caller can skip its own
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isMenuShowing()) {
            hideMenuViewContainer();
            return true;
        }
        return false;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // heightDiff is the screen height below the visible frame; a 2400 px screen with the
        // visible bottom at 1580 gives 820, which is above 600 and so counts as a shown keyboard.
        int heightDiff = screenHeight - r.bottom;
        // 高于屏幕 1/4 视为键盘弹出
        boolean showing = heightDiff > screenHeight / 4;
        // Only changes of state act, because global layout fires on every layout pass. The height
        // is captured once per show, so a resize while the keyboard is open is not recorded.
        if (showing && !keyboardShowing) {
            keyboardShowing = true;
            keyboardHeight = heightDiff;
            hideMenuViewContainer();
            if (listener != null) {
                listener.onKeyboardShow(heightDiff);
                listener.onScrollToBottom();
            }
        } else if (!showing && keyboardShowing) {
            keyboardShowing = false;
            // Reports the height recorded when the keyboard appeared.
            if (listener != null) listener.onKeyboardHide(keyboardHeight);
        }
    }
}
