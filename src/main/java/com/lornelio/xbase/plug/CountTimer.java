package com.lornelio.xbase.plug;

import android.os.CountDownTimer;

/**
 * One countdown at a time on the main looper: startCountTimer replaces a running countdown,
 * stopCountTimer cancels it (onFinish is then not called).
 */
public class CountTimer {

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;

    /**
     * Counts down millisInFuture, calling onTick every countDownInterval ms and onFinish at the
     * end.
     */
    public void startCountTimer(long millisInFuture, long countDownInterval, final TimerListener listener) {
        stopCountTimer();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
