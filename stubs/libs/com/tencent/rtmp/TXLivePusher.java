/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.TXLivePusher): a live pusher stand-in with no
 * camera, microphone or stream; written for this project from the app's calls. It keeps the preview and push state; startPusher accepts the
 * url (returns 0) and tells the listener, on the main thread after the call returns, that the
 * server is connected (event 1001). No frame is captured or sent, so no first-frame event comes.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private static final int EVT_CONNECT_SUCC = 1001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private String url;
    private boolean pushing;
    private boolean paused;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** Shows the camera preview in the view (the stand-in has no camera; the view stays empty). */
    public void startCameraPreview(TXCloudVideoView view) {
        this.previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        this.previewView = null;
    }

    public int startPusher(String rtmpUrl) {
        this.url = rtmpUrl;
        pushing = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pushing && listener != null) {
                    Bundle param = new Bundle();
                    param.putString("EVT_MSG", "connected");
                    listener.onPushEvent(EVT_CONNECT_SUCC, param);
                }
            }
        });
        return 0;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }
}
