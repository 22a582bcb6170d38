/*
 * Two modes that set when the soft keyboard is shown automatically.
 */
package com.rendador.yjc.tools.switch_keyboard;

public enum AutoShowKeyboardType
{
    /**
     * 每次软件盘都会弹出
     */
    ALWAYS_SHOW,
    /**
     * 第一次布局时弹出
     */
    FIRST_SHOW

}
