package com.rendador.yjc.tools.key_tools.uicontroll;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;

import com.rendador.yjc.tools.key_tools.uicontroll.callback.ViewAutoMoveVisCallback;

/**
 * 键盘与界面联动: 让一个视图随键盘升降, 键盘收起时隐藏
 */
public class KeyboardUiControll {

    private static volatile KeyboardUiControll instence;
    private ViewAutoMoveVisCallback moveCallback;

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
        moveCallback = new ViewAutoMoveVisCallback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP, view, true);
        ViewCompat.setWindowInsetsAnimationCallback(view, moveCallback);
    }

    //回到页面时键盘已收起, 跟随的视图先隐藏
    public void onResume() {
        if (moveCallback != null) {
            moveCallback.hideView();
        }
    }
}
