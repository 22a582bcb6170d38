/*
 * Shows a countdown of hours, minutes and seconds in three TextViews and reports through the
 * listener when it ends. setStartTime turns a count of seconds into an absolute endTime and starts
 * a CountTimer whose ticks call timeShow. timeShow works out the seconds left from endTime and the
 * clock, so a late or missed tick does not make the display drift. The timer is stopped on detach
 * and started again on reattach from the same endTime unless the countdown has finished.
 */
package com.rendador.yjc.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class ZonePtTimeView extends BaseXViewGroup {

    public ZonePtTimeView(@NonNull Context context) {
        super(context);
    }

    public ZonePtTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZonePtTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView tv_hour;
    private TextView tv_min;
    private TextView tv_secd;

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);

    }


    /**
     * Absolute end time on the clock of TimeTools.getCurTimeLong; it is 0 until setStartTime runs.
     */
    private long endTime = 0;
    /**
     * Set once the countdown ends so that onAttachedToWindow does not restart it; setStartTime
     * clears it again.
     */
    private boolean finished;

    public void setStartTime(final long startTime) {
        // startTime is a count of seconds from now: 60 puts endTime 60000 ms past the current
        // time.
        endTime = TimeTools.getCurTimeLong() + 1000L * startTime;
        finished = false;
        // One CountTimer is kept and reused across calls to setStartTime.
        if (countTimer == null) {
            countTimer = new CountTimer();
        }
        // Ticks every 1000 ms until endTime (at least one tick). Each tick recomputes the time
        // left from endTime and the current time, not from millisUntilFinished.
        countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L), 1000L, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Exceptions from timeShow are swallowed so that a failing update does not escape
                // the tick callback.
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
        // Integer division drops the fraction: 2999 ms left gives 2.
        long time = (endTime - TimeTools.getCurTimeLong()) / 1000L;

        // The countdown ends once 2 or fewer whole seconds remain. The timer stops, finished is
        // set, zeros are shown and the listener gets code 100.
        if (time > 2) {
            show(time);
        } else {
            countTimer.stopCountTimer();
            finished = true;
            show(-1);
            getListener().onCallback(100);
        }
    }

    private CountTimer countTimer;

    /**
     * Stops ticking while off screen, but endTime stays fixed, so the time remaining keeps running
     * down against the clock.
     */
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
        // Restarts only a timer that setStartTime created and that has not finished. endTime is
        // unchanged, so the display picks up the real time remaining after being detached.
        if (countTimer != null && !finished) {
            countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L), 1000L, new CountTimer.TimerListener() {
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

    public void show(long time) {// 00 00 00
        if (time < 0) {
            time = 0;
        }
        // Days fold into the hour field. For example, 90061 s gives day 1, h 1, m 1 and s 1, and
        // the view shows 25, 01, 01.
        long day = time / 86400;
        long h = (time % 86400) / 3600;
        long m = ((time % 86400) % 3600) / 60;
        long s = (((time % 86400) % 3600) % 60);

        tv_hour.setText(getShow(h + day * 24));
        tv_min.setText(getShow(m));
        tv_secd.setText(getShow(s));
    }


    /**
     * Pads a single digit with a leading zero: 7 gives "07", 25 stays "25", and 100 gives "100".
     */
    private String getShow(long temp) {
        if (temp < 10) {
            return "0" + temp;
        } else {
            return temp + "";
        }
    }
}
