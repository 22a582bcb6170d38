package com.gardevan.live.tools;

/**
 * Callbacks of IMXClass. The codes are listed at the top of IMXClass.
 */
public interface OnIMListener {
    interface OnIMStateListener {
        void onIMCallback(int code, Object... args);
    }
}
