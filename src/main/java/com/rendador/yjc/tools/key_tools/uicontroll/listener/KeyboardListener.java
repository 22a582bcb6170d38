/*
 * Callbacks for keyboard animation start, height per frame, and end.
 */
package com.rendador.yjc.tools.key_tools.uicontroll.listener;

public interface KeyboardListener {
    void onKeyBoardHeightChange(int height);

    void onKeyBoardAnimStart();

    void onKeyBoardAnimEnd();
}
