/*
 * Displays the configured launch image on its background colour, counts down a few seconds, then
 * tells its listener to close. upData loads the image only when one is configured but always
 * starts the countdown. Finish and cancel both report type 100. The skip button and, for logged-in
 * users, a background tap both stop the timer early.
 */
package com.rendador.yjc.ui.activits.start;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.main.new_home.bean.HomeBanner;
import com.rendador.yjc.manage.UserTool;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.time.CountDownTimerSupport;
import com.rendador.yjc.tools.time.OnCountDownTimerListener;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class OpenStartView extends BaseXViewGroup {
    /**
     * Countdown length in seconds, which start() turns into milliseconds: 4 gives a 4000 ms timer
     * that ticks every 1000 ms.
     */
    private int max_time=4;
    private RelativeLayout view_open_bg;
    private ImageView view_open_img;
    private TextView view_open_ok;
    /**
     * Created only in start(), so upData must run before either click handler fires, or their
     * stop() calls meet a null timer.
     */
    private CountDownTimerSupport open_time;

    public OpenStartView(@NonNull Context context) {
        super(context);
    }

    public OpenStartView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpenStartView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OpenStartView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_open_spla;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_open_bg = findViewById(R.id.view_open_bg);
        view_open_img = findViewById(R.id.view_open_img);
        view_open_ok = findViewById(R.id.view_open_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        view_open_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No callback is sent from here; any closing comes through the timer's listener
                // set in start().
                open_time.stop();
            }
        });

        view_open_bg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                HomeBanner openImg = UserTool.getOpenImg();
                LogUtils.e(openImg);
                //需要自定义跳转怎么操作
                if (UserTool.isOpenBean()&&MyApp.getInstance().isLogin()){
                    SkipTools.newSkipAdv(getContext(),openImg);
                    open_time.stop();
                }
            }
        });
    }

    public void upData(){
        HomeBanner openImg = UserTool.getOpenImg();
        if (UserTool.isOpenBean()){
            // Color.parseColor throws IllegalArgumentException for a colour string it does not
            // recognise, so the banner's backgroundColor must be in a form it accepts.
            view_open_bg.setBackgroundColor(Color.parseColor(openImg.backgroundColor));
            Glide.with(getContext()).load(ImgDown.getGlideUrl(openImg.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view_open_img);
        }
        // The countdown starts even when no image is configured, so the view still reports back
        // after max_time seconds.
        start();
    }

    private void start() {
        open_time = new CountDownTimerSupport(max_time*1000, 1000);
        open_time.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Finish and cancel send the same type, so the listener cannot tell a timeout from
                // an early stop.
                getListener().onCallback(100);
            }

            @Override
            public void onCancel() {
                getListener().onCallback(100);
            }
        });
        open_time.start();
    }
}
