/*
 * Shows a countdown as zero-padded hours, minutes and seconds in three text views and calls the
 * listener when it runs out. setStartTime fixes an absolute end time and starts a one-second
 * CountTimer whose ticks call timeShow, which works out the remainder from the clock rather than
 * from the tick argument. Detaching from the window stops the timer, and reattaching restarts it
 * toward the same end time unless the countdown already finished, so the display is correct again
 * after the view was off screen.
 */
package com.rendador.yjc.module.otc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class OtcTimeView extends BaseXViewGroup {

    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_secd;

    /**
     * Absolute end moment in milliseconds on the TimeTools clock; stays 0 until setStartTime runs.
     */
    private long endTime = 0;
    private boolean finished;//倒计时已结束
    private CountTimer countTimer;

    public OtcTimeView(@NonNull Context context) {
        super(context);
    }

    public OtcTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OtcTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OtcTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();

        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);
    }

    /**
     * second is the remaining duration; e.g. 90 sets the end 90000 ms after now. The timer length
     * is clamped to at least 1000 ms, so zero or negative input still gets one tick, which then
     * finishes at once.
     */
    public void setStartTime(long second) {
        endTime = TimeTools.getCurTimeLong() + second * 1000;
        finished = false;
        // One timer instance is reused, so a repeat call restarts it instead of adding a second
        // running timer.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L), 1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    timeShow();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void timeShow() {
        // Integer division truncates, so 2999 ms left gives 2.
        long countTime = (endTime - TimeTools.getCurTimeLong()) / 1000;
        // The countdown ends once 2 seconds or fewer remain, not at 0; show(-1) is clamped to 0
        // and displays 00:00:00.
        if (countTime > 2) {
            show(countTime);
        } else {
            countTimer.stopCountTimer();
            finished = true;
            show(-1);
            // Any exception thrown here, including from the listener, is swallowed by the empty
            // catch in onTick.
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null timer means setStartTime never ran, so there is nothing to resume.
        if (countTimer != null && !finished) {
            countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L), 1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        timeShow();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    public void show(long countTime) {
        if (countTime < 0) {
            countTime = 0;
        }
        // Days are folded into the hour field: 90061 s gives 1 day, 1 h, 1 min, 1 s and shows
        // 25:01:01.
        long day = countTime / (24 * 60 * 60);
        countTime = countTime % (24 * 60 * 60);
        long hour = countTime / (60 * 60);
        countTime = countTime % (60 * 60);
        long min = countTime / 60;
        long secd = countTime % 60;
        tv_hour.setText(getShow(hour + day * 24));
        tv_min.setText(getShow(min));
        tv_secd.setText(getShow(secd));
    }

    private String getShow(long countTime) {
        // Only single digits are padded; 100 or more hours print in full.
        if (countTime < 10) {
            return "0" + countTime;
        }
        return "" + countTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_otc_time;
    }

}
