package com.gardevan.live.view.red_rain;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 draws one frame of the DrawInterface on this handler's looper.
 */
public class DrawHandler extends Handler {
    private final DrawInterface drawInterface;

    public DrawHandler(Looper looper, DrawInterface drawInterface) {
        super(looper);
        this.drawInterface = drawInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            drawInterface.startDraw();
        }
    }
}
