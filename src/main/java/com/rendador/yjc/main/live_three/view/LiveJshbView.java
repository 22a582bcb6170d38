/*
 * Shows a countdown that starts from a delay fetched from the server when the view is attached.
 * The server value in seconds drives a one-second timer whose ticks show the remaining time as
 * mm:ss, make the view visible, and copy the remaining seconds into the shared LiveClass data. The
 * view is hidden when the countdown ends or is cancelled, when the request fails or returns
 * another code, when the delay is not positive, and when the view is detached.
 */
package com.rendador.yjc.main.live_three.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_three.bean.LiveDelTime;
import com.rendador.yjc.tools.time.CountDownTimerSupport;
import com.rendador.yjc.tools.time.OnCountDownTimerListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class LiveJshbView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jshb;
    }

    public LiveJshbView(@NonNull Context context) {
        super(context);
    }

    public LiveJshbView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJshbView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveJshbView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView jshb_txt;
    private CountDownTimerSupport timeCount;
    @Override
    public void iniView() {
        super.iniView();
        jshb_txt = findViewById(R.id.jshb_txt);
        // Stays hidden until a positive delay arrives and the first tick fires.
        setVisibility(View.GONE);
    }


    /**
     * Nothing is timed here directly; the countdown starts only once the request in getDelayTime
     * has answered.
     */
    public void startTime() {
        getDelayTime();
    }

    /**
     * Seconds from the last successful response; startIn multiplies it by 1000 for the timer's
     * milliseconds.
     */
    private long max_time;

    private void startIn() {
        if(max_time > 0) {
            // Stops the previous timer before replacing it, so two timers never write to the same
            // text and shared time.
            if(timeCount!=null){
                timeCount.stop();
            }
            timeCount = new CountDownTimerSupport(max_time * 1000,1000);
            timeCount.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    setVisibility(View.VISIBLE);
                    jshb_txt.setText(transfom(millisUntilFinished / 1000));
                    // Other code reading the shared data's time sees the current remaining
                    // seconds; this is skipped while no data is set.
                    if(LiveClass.getInstance().getData()!=null)
                        LiveClass.getInstance().getData().time = (millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                    setVisibility(View.GONE);
                }
            });

            timeCount.start();
        }else {
            if(timeCount!=null)
                timeCount.stop();
            setVisibility(View.GONE);
        }
    }

    /**
     * Pads minutes and seconds to two digits and folds hours into minutes: 3725 gives h=1, m=2,
     * s=5, then m=62, so "62:05"; 9 gives "00:09".
     */
    public String transfom(long second) {
        long h = second / 3600;
        long m = (second % 3600) / 60;
        long s = (second % 3600) % 60;
        // hours are folded into the minutes part
        if(h != 0){
            m = h * 60 + m;
        }
        return (m < 10 ? "0"+m : m + "")+":"
                + (s < 10 ? "0"+s : s + "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // Each attach asks the server again, so the countdown restarts from the server's value.
        startTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        // Stops the timer so its ticks no longer show the view or update the shared time.
        if(timeCount!=null)
            timeCount.stop();
        setVisibility(View.GONE);
    }

    private void getDelayTime() {
        // Reads the id from LiveClass data, so that data must be set before the view is attached.
        CommonApi.getDelayTime(LiveClass.getInstance().getData().id).submit(new RequestBack<ResponseData<LiveDelTime>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<LiveDelTime> data) {
                if(data.getCode().equals("000000")){
                    max_time = data.getContent().time;
                    // A zero or negative delay hides the view rather than starting a timer.
                    if(max_time <= 0){
                        if(timeCount!=null)
                            timeCount.stop();
                        setVisibility(View.GONE);
                    }else {
                        startIn();
                    }
                }else{
                    if(timeCount!=null)
                        timeCount.stop();
                    setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(ERR err) {
                if(timeCount!=null)
                    timeCount.stop();
                setVisibility(View.GONE);
            }
        });
    }

}
