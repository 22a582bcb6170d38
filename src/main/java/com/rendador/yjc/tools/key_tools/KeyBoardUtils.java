/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, plus a hit test
 * that tells a touch handler whether a touch fell outside an EditText.
 */
package com.rendador.yjc.tools.key_tools;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */

public class KeyBoardUtils {

    /**
     * 打开软键盘
     */
    public static void showInput(Activity activity, EditText mEditText) {
        // The field is focused before the request so the keyboard attaches to it rather than to
        // whatever view held focus.
        mEditText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭软键盘
     */
    public static void hideInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; then there is no token
        // and nothing is hidden.
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideInput(Context context) {
        // Contexts that are not an Activity are ignored.
        if (context instanceof Activity) {
            hideInput((Activity) context);
        }
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            // HIDE_NOT_ALWAYS leaves on screen a keyboard the user opened explicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 显示软键盘
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    // 隐藏软键盘
    public static void hintKeyBoards(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    // 判断视图是否隐藏键盘

    public static boolean isShouldHideKeyBord(View view, MotionEvent event) {
        // A null view, or one that is not an EditText, always returns false.
        if (view != null && view instanceof EditText) {
            int location[] = {0, 0};
            int left, top, right, bottom;
            view.getLocationInWindow(location);
            left = location[0];
            top = location[1];
            bottom = top + view.getHeight();
            right = left + view.getWidth();
            // Bounds are exclusive: with the view at (100, 200) sized 300 by 50, a touch at (150,
            // 220) is inside and returns false, while (100, 220) lies on the left edge and returns
            // true.
            if ((event.getX() > left && event.getX() < right)
                    && (event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
