/*
 * Passes a click to onNoDoubleClick only if more than 250 ms have passed since the last click it
 * passed on.
 */
package com.rendador.yjc.tools.xx_tool;

import android.view.View;

import java.util.Calendar;

/**
 * 去除双击事件
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 250;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Clicks at 1000 and 1200 ms: the second is dropped. A click at 1300 passes. Dropped
        // clicks do not move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
