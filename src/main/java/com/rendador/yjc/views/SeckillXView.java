/*
 * Shows a self-updating countdown as hours, minutes and seconds. start records the end time in
 * epoch seconds and runs tick at once, and tick posts itself again every second on the main looper
 * until no time is left. clearTime and detaching from the window remove the pending tick.
 */
package com.rendador.yjc.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendador.yjc.R;

/**
 * 自走的倒计时 (时:分:秒): start 传入结束时间戳 (秒), 每秒刷新, 到点停在 00:00:00
 */
public class SeckillXView extends LinearLayout {

    private TextView tv_label, tv_hour, tv_min, tv_secd, tv_colon_1, tv_colon_2;
    private long endTime;//结束时间戳, 秒
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Remaining seconds; for example an end time 3725 seconds from now gives 3725, shown
            // as 01:02:05.
            long left = endTime - System.currentTimeMillis() / 1000;
            show(left);
            // At 0 or below the display ends at 00:00:00 and no further tick is posted.
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SeckillXView(Context context) {
        this(context, null);
    }

    public SeckillXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_view_seckill_x, this);
        tv_label = findViewById(R.id.tv_label);
        tv_hour = findViewById(R.id.tv_hour);
        tv_min = findViewById(R.id.tv_min);
        tv_secd = findViewById(R.id.tv_secd);
        tv_colon_1 = findViewById(R.id.tv_colon_1);
        tv_colon_2 = findViewById(R.id.tv_colon_2);
    }

    /**
     * @param textColor 数字颜色 (颜色资源)
     * @param bgr       数字背景 (drawable 资源)
     * @param colonColor 冒号与文字颜色 (颜色资源)
     */
    public void setTextOrBgr(int textColor, int bgr, int colonColor) {
        int tc = ContextCompat.getColor(getContext(), textColor);
        int cc = ContextCompat.getColor(getContext(), colonColor);
        for (TextView tv : new TextView[]{tv_hour, tv_min, tv_secd}) {
            tv.setTextColor(tc);
            tv.setBackgroundResource(bgr);
        }
        tv_colon_1.setTextColor(cc);
        tv_colon_2.setTextColor(cc);
        tv_label.setTextColor(cc);
    }

    //是否显示前面的 "距结束"
    public void orText(boolean isShow) {
        tv_label.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void start(int endTimeStamp) {
        // Removing any pending tick first keeps a second start from running two timers side by
        // side.
        handler.removeCallbacks(tick);
        endTime = endTimeStamp;
        tick.run();
    }

    public void clearTime() {
        handler.removeCallbacks(tick);
    }

    private void show(long surTime) {
        // Negative values, from an end time already past, are shown as zero.
        if (surTime < 0) surTime = 0;
        // Hours are not capped at 24, so 90000 seconds shows 25:00:00, and 100 hours or more gives
        // three digits.
        tv_hour.setText(two(surTime / 3600));
        tv_min.setText(two(surTime % 3600 / 60));
        tv_secd.setText(two(surTime % 60));
    }

    private static String two(long d) {
        // Pads single digits with a leading zero, so 5 becomes "05".
        return d < 10 ? "0" + d : String.valueOf(d);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }
}
