/*
 * Pairs a toggle ImageView with the menu View it switches; both are fixed at construction and
 * never reassigned.
 */
package com.rendador.yjc.tools.switch_keyboard;

import android.view.View;
import android.widget.ImageView;

/**
 * 一组 "切换按钮 + 菜单视图": 点按钮在菜单和键盘之间切换
 */
public class MenuModeView {

    public final ImageView toggleView;
    public final View menuView;

    public MenuModeView(ImageView toggleView, View menuView) {
        this.toggleView = toggleView;
        this.menuView = menuView;
    }
}
