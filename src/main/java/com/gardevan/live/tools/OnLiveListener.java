package com.gardevan.live.tools;

/**
 * Callbacks of the live views. Codes of OnLiveViewChangeListener: 100 first start of the stream,
 * 101 a later start, 102 the stream broke off or ended; the replay view passes the player event.
 */
public interface OnLiveListener {
    interface OnLiveViewChangeListener {
        void onLiveCallback(int code, Object... args);
    }
}
