/*
 * Counts down against SystemClock.elapsedRealtime on the main looper: start fixes an end time from
 * the remaining millis and posts tick, which reposts itself until that end time passes. The
 * running flag and mMillisUntilFinished are shared by all methods. stop keeps the last remaining
 * value, so a later start resumes from it, while reset and finishing send the next start back to
 * the full length.
 */
package com.rendador.yjc.tools.time;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时: start 开始, stop 取消 (回调 onCancel), reset 停止并回到总时长 (无回调)
 * 回调都在主线程
 */
public class CountDownTimerSupport {

    private final long mMillisInFuture;
    private final long mCountDownInterval;
    private long mMillisUntilFinished;
    private long mStopTimeInFuture;
    private boolean running;
    private OnCountDownTimerListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                mMillisUntilFinished = 0;
                if (mListener != null) mListener.onFinish();
                return;
            }
            mMillisUntilFinished = left;
            if (mListener != null) mListener.onTick(left);
            // Waits no longer than the time left, so the last tick lands on the end; with interval
            // 1000 and 300 left it waits 300, then finishes.
            long delay = Math.min(mCountDownInterval, left);
            mHandler.postDelayed(this, delay);
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        this.mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    public void start() {
        if (running) return;
        // After a finish the remaining time is 0, so this restarts from the full length.
        if (mMillisUntilFinished <= 0) mMillisUntilFinished = mMillisInFuture;
        running = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisUntilFinished;
        mHandler.post(tick);
    }

    public void stop() {
        boolean wasRunning = running;
        running = false;
        mHandler.removeCallbacks(tick);
        if (wasRunning && mListener != null) mListener.onCancel();
    }

    public void reset() {
        running = false;
        mHandler.removeCallbacks(tick);
        mMillisUntilFinished = mMillisInFuture;
    }
}
