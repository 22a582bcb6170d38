package com.gardevan.live.tools;

/**
 * Callbacks of the red rain view: 101 the rain ended (args[0] the packets caught), 102 the rain
 * view is shown or hidden (args[0] the new state).
 */
public interface OnRedListener {
    interface OnRedMsgListener {
        void onRedCallback(int code, Object... args);
    }
}
