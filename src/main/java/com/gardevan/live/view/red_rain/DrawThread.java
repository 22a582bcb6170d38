package com.gardevan.live.view.red_rain;

import android.os.HandlerThread;

/**
 * Thread whose looper runs the frames of the red rain.
 */
public class DrawThread extends HandlerThread {
    public DrawThread() {
        super("DrawThread");
    }
}
