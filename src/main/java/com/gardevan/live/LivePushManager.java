/*
 * Drives one TXLivePusher for a 连麦 push. startPush builds the pusher on first use, opens the
 * camera preview and starts the push. SDK events and start failures both pass through onEvent,
 * which posts them to the main thread and turns them into PushStatusListener calls. isPushing and
 * isPause record the push state, so stop, onPause and onResume act only in the matching state. A
 * negative event ends the push before the listener is told.
 */
package com.gardevan.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 连麦推流: pushes the camera and microphone to an RTMP url through TXLivePusher. The listener
 * hears about the push on the main thread.
 */
public class LivePushManager {

    /**
     * onPushStop is the one exception to main-thread delivery: stop() calls it directly on the
     * caller's thread.
     */
    public interface PushStatusListener {
        //连接成功
        void onPushConnectSuccess();

        //首帧采集成功
        void onPushFirstVideoFrame();

        //推流失败, code < 0
        void onPushFailed(int code, String msg);

        //推流停止
        void onPushStop();

        //网络较差
        void onNetworkWarning();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePusher mLivePusher;
    private PushStatusListener listener;
    private boolean isPushing;
    private boolean isPause;

    public LivePushManager(Context context) {
        // When an application context exists, the pusher is built on it instead of the context
        // that was passed in.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setListener(PushStatusListener listener) {
        this.listener = listener;
    }

    public boolean isPushing() {
        return isPushing;
    }

    /**
     * Opens the camera (shown in previewView) and starts pushing to rtmpUrl. A push already
     * running is left as it is.
     */
    public void startPush(String rtmpUrl, TXCloudVideoView previewView) {
        if (isPushing) {
            return;
        }
        // The pusher and its push listener are made once and then reused across stop and start;
        // only release() clears them.
        if (mLivePusher == null) {
            mLivePusher = new TXLivePusher(context);
            mLivePusher.setPushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int event, Bundle bundle) {
                    onEvent(event, bundle == null ? null : bundle.getString("EVT_MSG"));
                }

                @Override
                public void onNetStatus(Bundle bundle) {
                }
            });
        }
        mLivePusher.startCameraPreview(previewView);
        int ret = mLivePusher.startPusher(rtmpUrl);
        // Any non-zero result is a failure. It is made negative so that onEvent takes its failure
        // branch: for example, ret 3 gives onPushFailed(-3, "推流启动失败(3)").
        if (ret != 0) {
            mLivePusher.stopCameraPreview(true);
            onEvent(ret < 0 ? ret : -ret, "推流启动失败(" + ret + ")");
            return;
        }
        // This is set only after a successful start. A failed start therefore leaves isPushing
        // false, and onEvent's failure branch does not stop the pusher a second time.
        isPushing = true;
        isPause = false;
    }

    private void onEvent(final int event, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every negative event, whether from the SDK or from a failed start, tears down a
                // running push here before the listener hears of it.
                if (event < 0) {
                    if (isPushing && mLivePusher != null) {
                        isPushing = false;
                        isPause = false;
                        mLivePusher.stopPusher();
                        mLivePusher.stopCameraPreview(true);
                    }
                    if (listener != null) listener.onPushFailed(event, msg);
                    return;
                }
                if (listener == null) {
                    return;
                }
                // Positive events other than these three are ignored.
                switch (event) {
                    case 1001://已经连接推流服务器
                        listener.onPushConnectSuccess();
                        break;
                    case 1007://首帧画面采集完成
                        listener.onPushFirstVideoFrame();
                        break;
                    case 1101://网络状况不佳
                        listener.onNetworkWarning();
                        break;
                }
            }
        });
    }

    public void stop() {
        if (mLivePusher == null) {
            return;
        }
        // onPushStop fires only when a push was actually running, so calling stop twice reports
        // once.
        boolean wasPushing = isPushing;
        isPushing = false;
        isPause = false;
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        if (wasPushing && listener != null) {
            listener.onPushStop();
        }
    }

    /**
     * The camera is given up while the screen is away; onResume takes it again.
     */
    public void onPause() {
        // isPause keeps pause and resume paired. Repeated onPause calls pause only once, and
        // nothing happens while no push is running.
        if (mLivePusher != null && isPushing && !isPause) {
            isPause = true;
            mLivePusher.pausePusher();
        }
    }

    public void onResume() {
        if (mLivePusher != null && isPushing && isPause) {
            isPause = false;
            mLivePusher.resumePusher();
        }
    }

    public void release() {
        // stop() runs first, so a running push still reports onPushStop before the listener is
        // dropped. The next startPush builds a new pusher.
        stop();
        listener = null;
        mLivePusher = null;
    }
}
