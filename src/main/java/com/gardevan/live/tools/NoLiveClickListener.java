/*
 * Passes a click on to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have gone by
 * since the last click that was passed on.
 */
package com.gardevan.live.tools;

import android.view.View;

/**
 * 去除双击事件: clicks within 250 ms of the last accepted one are dropped.
 */
public abstract class NoLiveClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 250;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Dropped clicks do not move lastClickTime, and because it starts at 0, the first click
        // always passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
