/*
 * Holds WindowInsetsCompat type masks as int constants, so callers can name the keyboard, status
 * bar, navigation bar or all system bars.
 */
package com.rendador.yjc.tools.key_tools.uicontroll;

import androidx.core.view.WindowInsetsCompat;

public class UiType {
    public static final int KEYBOARY = WindowInsetsCompat.Type.ime();
    public static final int ALL_BARS = WindowInsetsCompat.Type.systemBars();
    public static final int STATUS_BAR = WindowInsetsCompat.Type.statusBars();
    public static final int NAVIGATION_BAR = WindowInsetsCompat.Type.navigationBars();
}
