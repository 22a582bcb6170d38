/*
 * Countdown display that splits a number of remaining seconds into hours, minutes and seconds,
 * each shown with at least two digits in its own TextView.
 */
package com.rendador.yjc.main.yjc_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendador.yjc.R;

/**
 * 时间控件
 */
public class SeckillNewTimeView extends LinearLayout {

    private TextView tvHour, tvMin, tvSecd;

    public SeckillNewTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_view_newseckill_time, this);
        initView();
    }

    private void initView() {
        tvHour = findViewById(R.id.tv_hour);
        tvMin = findViewById(R.id.tv_min);
        tvSecd = findViewById(R.id.tv_secd);
    }

    /**
     * 展示时间
     *
     * @param surTime 剩余秒数
     */
    public void show(long surTime) {
        // Negative input is clamped, so an expired countdown shows 00:00:00.
        if (surTime < 0) {
            surTime = 0;
        }
        // Whole days are folded into the hour field. For example, 90061 seconds gives day 1 with
        // 3661 left, then hour 1, minute 1 and second 1, shown as 25:01:01.
        long dayTime = 60 * 60 * 24;
        long day = surTime / dayTime;
        long restOfDay = surTime % dayTime;
        //小时
        long hTime = 60 * 60;
        long hour = restOfDay / hTime;
        //剩下的分钟
        long restOfHour = restOfDay % hTime;
        long fTime = 60;
        long minute = restOfHour / fTime;
        //剩下的秒钟
        long secd = restOfHour % fTime;

        tvHour.setText(getShow(day * 24 + hour));
        tvMin.setText(getShow(minute));
        tvSecd.setText(getShow(secd));
    }

    private String getShow(long d) {
        // One-digit values get a leading zero (7 becomes 07); larger values such as 120 hours
        // print in full.
        if (d < 10) {
            return "0" + d;
        }
        return d + "";
    }
}
