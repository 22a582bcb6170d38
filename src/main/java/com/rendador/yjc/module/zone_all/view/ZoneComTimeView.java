/*
 * Countdown display with day, hour, minute and second fields. setStartTime turns a number of
 * remaining seconds into an absolute end time. A CountTimer then ticks every second, and each tick
 * recomputes the remaining time from that end time and the clock. When 2 seconds or fewer remain,
 * the timer stops, zeros are shown, finished is set and the listener gets code 100. The timer
 * stops on detach and restarts on attach while finished is false.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 包装界面的 时间倒计时
 */
public class ZoneComTimeView extends BaseXViewGroup {

    private TextView com_tian_txt;
    private TextView com_hour_t;
    private TextView com_hour;
    private TextView com_min_t;
    private TextView com_min;
    private TextView com_secd;
    private TextView com_tian_t;
    private LinearLayout com_tian;

    //变量
    private CountTimer countTimer;
    /**
     * Absolute end time in milliseconds on the TimeTools clock; every tick measures against this
     * value.
     */
    private long endTime = 0;
    /**
     * Set once the countdown has ended, so reattaching does not start it again; setStartTime
     * clears it.
     */
    private boolean finished = false;

    public ZoneComTimeView(@NonNull Context context) {
        super(context);
    }

    public ZoneComTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneComTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneComTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        com_tian = findViewById(R.id.com_tian);
        com_tian_txt = findViewById(R.id.com_tian_txt);
        com_hour_t = findViewById(R.id.com_hour_t);
        com_min_t = findViewById(R.id.com_min_t);
        com_tian_t = findViewById(R.id.com_tian_t);
        com_hour = findViewById(R.id.com_hour);
        com_min = findViewById(R.id.com_min);
        com_secd = findViewById(R.id.com_secd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_com_time;
    }

    /**
     * 传入剩余时间戳  秒
     */
    public void setStartTime(long time) {
        // Example: time 90 gives an end time of the current time plus 90000 ms.
        endTime = TimeTools.getCurTimeLong() + time * 1000;
        finished = false;
        // One timer object is reused across calls, and each call starts it again with a new
        // listener.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Ticks every second until endTime (at least one tick). Each tick recomputes from endTime,
        // so late ticks do not shift the display.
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
        // Integer division drops the fraction, so 2999 ms left counts as 2 seconds.
        long seconds = (endTime - TimeTools.getCurTimeLong()) / 1000;
        // More than 2 whole seconds keeps counting. At 2 or fewer the countdown ends early, so a
        // display of 00:02 or lower is never shown.
        if (seconds > 2) {//剩余时间
            show(seconds);
        } else {//关闭
            countTimer.stopCountTimer();
            finished = true;
            // Negative input is clamped, so this shows all zeros and hides the day row.
            show(-1);
            // Code 100 signals the end, and it is sent once because the timer is stopped first.
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off-screen. The finished flag and endTime are kept for reattach.
        super.onDetachedFromWindow();
        if (countTimer != null) {
            countTimer.stopCountTimer();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if setStartTime ran before and the countdown has not ended. The new run
        // still reads endTime, so time spent detached is counted.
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

    /**
     * 传入剩余时间戳 ,秒
     */
    public void show(long tamp) {
        // Negative values are shown as zero.
        if (tamp < 0) {
            tamp = 0;
        }

        // Example: 90061 s gives 1 day with 3661 s left, then 1 hour with 61 s left, then 1 minute
        // and 1 second.
        long day = tamp / (3600 * 24);    //天
        long left = tamp % (3600 * 24);


        long hour = left / 3600;  //小时
        left = left % 3600;

        long min = left / 60;   //分钟

        long sec = left % 60;   // 秒

        // The day row is hidden when under one full day, and its number is not zero-padded.
        com_tian.setVisibility(day > 0 ? View.VISIBLE : View.GONE);
        com_tian_txt.setText(day + "");
        com_hour.setText(getShow(hour));
        com_min.setText(getShow(min));
        com_secd.setText(getShow(sec));
    }

    /**
     * 设置文字颜色
     */
    public void setTxtColor(int color) {
        // The same color goes to the four number views and the three views beside them.
        com_tian_txt.setTextColor(color);
        com_hour.setTextColor(color);
        com_min.setTextColor(color);
        com_secd.setTextColor(color);

        com_hour_t.setTextColor(color);
        com_min_t.setTextColor(color);
        com_tian_t.setTextColor(color);
    }

    /**
     * Pads single digits to two characters: 5 gives "05" and 12 gives "12".
     */
    private String getShow(long paras) {
        if (paras < 10) {
            return "0" + paras;
        }
        return paras + "";
    }
}
