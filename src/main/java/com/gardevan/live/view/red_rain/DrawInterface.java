package com.gardevan.live.view.red_rain;

/**
 * A view drawn frame by frame from DrawHandler's thread.
 */
public interface DrawInterface {
    void startDraw();

    void stopDraw();
}
