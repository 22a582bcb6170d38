/*
 * Counts down a group-buy deadline and shows what is left as hour, minute and second fields.
 * setStartTime turns a length in seconds into an absolute endTime. Each one-second tick then
 * recomputes the remainder from endTime and the current clock, so late or missed ticks do not
 * drift. When two seconds or fewer remain, the timer stops, zeros are shown and the listener
 * receives 100. The timer is stopped on detach and restarted on attach while it is unfinished.
 */
package com.rendador.yjc.module.goods_del.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.plug.CountTimer;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.TimeTools;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * 商品单品 头条部分   拼团结束 时间戳刷新
 */
public class OPtTimeView extends BaseXViewGroup {



    public OPtTimeView(@NonNull Context context) {
        super(context);
    }

    public OPtTimeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OPtTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OPtTimeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView opt_hour;//小时
    private TextView opt_min;//分钟
    private TextView opt_secd;//秒

    /**
     * Absolute end time in the same units as TimeTools.getCurTimeLong(); it stays 0 until
     * setStartTime runs.
     */
    private long endTime = 0;
    private boolean finished;//倒计时已结束
    @Override
    public void iniView() {
        super.iniView();
        opt_hour = findViewById(R.id.opt_hour);
        opt_min = findViewById(R.id.opt_min);
        opt_secd = findViewById(R.id.opt_secd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_opt_time;
    }
    /**
     * 设置开始时间
     */
    public void setStartTime(long countdown){
        //倒计时毫秒数
        long second = countdown *1000;
        LogUtils.e(second);
        //结束时间
        endTime = TimeTools.getCurTimeLong()+second;
        finished = false;
        LogUtils.e(TimeTools.getLongToString(endTime,"yyyy-MM-dd HH:mm:ss"));

        // The timer is created once and reused by later calls and by onAttachedToWindow.
        if(countTimer == null){
            countTimer = new CountTimer();
        }
        // The timer runs until endTime (at least one tick) with 1 s ticks. The shown value comes
        // from endTime, not millisUntilFinished.
        countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L),1000, new CountTimer.TimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Any exception thrown while updating the display is caught and ignored inside the
                // tick.
                try{
                    timeShow();
                }catch (Exception ex){

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 判定剩余时间
     */
    private void timeShow(){
        // Integer division truncates: 2999 ms left counts as 2 s, which already ends the
        // countdown.
        long countLong = (endTime - TimeTools.getCurTimeLong())/1000;
        if(countLong > 2){
            show(countLong);
        }else{
            countTimer.stopCountTimer();
            // Setting finished stops onAttachedToWindow from restarting a countdown that has
            // already ended.
            finished = true;
            show(-1);
            getListener().onCallback(100);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(countTimer != null){
            countTimer.stopCountTimer();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        // Restarts only if setStartTime has run and the countdown has not finished. Because the
        // display uses endTime, time spent detached is still counted.
        super.onAttachedToWindow();
        if(countTimer != null && !finished){
            countTimer.startCountTimer(Math.max(endTime - TimeTools.getCurTimeLong(), 1000L),1000, new CountTimer.TimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try{
                        timeShow();
                    }catch (Exception ex){

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private CountTimer countTimer;//计时器
    /**
     * 显示秒 数字
     */
    public void show(long second){
        // Negative input, such as the -1 from timeShow, shows 00:00:00.
        if(second <0){
            second = 0;
        }

        long day = second /(24*60*60);
        second = (second %(24*60*60));
        long hour = second /(60*60);
        second = second %(60*60);
        long min = second/60;
        second = second %(60);
        long secd = second;
        // Days fold into hours, so hours can exceed 23. For example, 90061 s gives 1 day, 1 h, 1
        // min and 1 s, shown as 25:01:01.
        hour = hour + day*24;



        opt_hour.setText(getShow(hour));
        opt_min.setText(getShow(min));
        opt_secd.setText(getShow(secd));
    }

    private String getShow(long yuer){
        // Single digits are padded to two: 5 becomes "05". Values of 100 or more keep all their
        // digits.
        if(yuer < 10){
            return 0+""+yuer;
        }else{
            return yuer+"";
        }
    }
}
