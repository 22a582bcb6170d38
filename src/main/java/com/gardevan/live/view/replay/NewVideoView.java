/*
 * A custom Android view that plays an on-demand replay video with Tencent's TXVodPlayer and drives
 * its own controls: a cover image, play icons, a loading spinner, time labels and a 10000-step
 * seek bar. play() builds the video view, config and player lazily, then starts loading the URL.
 * Playback actually begins in the player's event listener, which seeks to inTime and resumes; that
 * listener also feeds progress into the labels and bar. The drag, isZt and isStopped flags are
 * shared between the click handlers, the listener and onVisibilityChanged.
 * clearPlay()/clearPlayNo() drop the player so the next play() builds a fresh one.
 */
package com.gardevan.live.view.replay;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.gardevan.live.R;
import com.gardevan.live.tools.NoLiveClickListener;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class NewVideoView extends LiveViewGroup {
    private TXCloudVideoView mPlayerView;
    private TXVodPlayer mVodPlayer;

    //回看
    private TextView tvTime1, tvTime2;//时间记录进度条
    private SeekBar seekBar;
    private ProgressBar live_loading;//加载图片
    private ImageView live_play, live_playbut, live_screen, live_fm;//中间播放图标,播放暂停按钮,全屏或窗口按钮,封面
    public String url;//播放地址
    /**
     * inTime is the start position handed to seek(); play() multiplies it by 1000 to compare it
     * with sumTime, which is in milliseconds and is filled in by progress events.
     */
    public int inTime = 0,sumTime;//视频进度;
    /**
     * drag is true while the user holds the seek bar, so progress events don't move it. isZt true
     * means paused, and the center-icon click uses it to choose resume or pause.
     */
    private boolean drag = false, isZt;//是否开始拖动进度条,是否暂停
    /**
     * Set by stopPlay() and cleared by play(). While true, isPlay() reports false whatever the
     * player says, and the center-icon click restarts with play() instead of resuming.
     */
    private boolean isStopped = false;
    private TXVodPlayConfig mPlayConfig;

    //是否显示封面
    public void setVisFM(boolean show){
        if (show){
            live_fm.setVisibility(VISIBLE);
        }else{
            live_fm.setVisibility(GONE);
        }
    }

    /**
     * Read by setLoop() only when play() creates the player, so a change reaches the player only
     * after clearPlay()/clearPlayNo(). The end-of-video callback checks it live.
     */
    public void setIsLoop(boolean bl){
        isLoop = bl;
    }

    boolean isLoop = true;


    public void setScreenImg(int id){
        live_screen.setImageResource(id);
    }
    public View getScreen(){
        return live_screen;
    }
    public void setBtnScreen(boolean b){
        if (b){
            live_screen.setImageResource(R.drawable.live_normal_screen);
        }else{
            live_screen.setImageResource(R.drawable.live_full_screen);
        }
    }

    public NewVideoView(@NonNull Context context) {
        super(context);
    }

    public NewVideoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewVideoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewVideoView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_new;
    }

    @Override
    public void iniView() {
        super.iniView();
        live_fm = findViewById(R.id.live_fm);
        tvTime1 = findViewById(R.id.nlive_time1);
        tvTime2 = findViewById(R.id.nlive_time2);
        seekBar = findViewById(R.id.nlive_seek);
        live_screen = findViewById(R.id.nlive_screen);
        live_loading = findViewById(R.id.nlive_loading);
        live_play = findViewById(R.id.nlive_play);
        live_playbut = findViewById(R.id.nlive_playbut);
        // Must run after the lookups above, since it writes to the time labels, seek bar and play
        // icons.
        lyoutInit();
    }

    @Override
    public void iniClick() {
        super.iniClick();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While drag is true, the progress event handler stops writing to the bar, so it
                // doesn't jump back under the finger.
                drag = true;//开始点击拖动
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止拖动
                if (sumTime > 0 && mVodPlayer != null) {
                    // Example: sumTime 125000 ms gives 125 s; progress 5000 gives 5000*125/10000 =
                    // 62 s after integer division.
                    mVodPlayer.seek(seekBar.getProgress() * (sumTime / 1000) / 10000);//进度条共10000份,按拖动到的份数换算成秒
                    resume();//调用开始播放
                }
                drag = false;
                // Clears the paused flag because resume() has just restarted playback, so the next
                // center-icon click pauses.
                if (isZt) {
                    isZt = false;
                }
            }

        });
        live_play.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // With no player yet, this click starts playback; it also runs if clearPlay() has
                // dropped the player.
                if (mVodPlayer == null) {//尚未创建播放器时直接开始播放
                    play();
                } else {
                    if (isStopped) {
                        play();
                        return;
                    }
                    if (isZt) {
                        resume();//开始播放
                    } else {
                        pause();//停止播放
                    }
                    // Flipped after the action, so isZt now records the state just entered: true
                    // after pause(), false after resume().
                    isZt = !isZt;
                }
            }
        });
        live_playbut.setOnClickListener(new NoLiveClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The bottom play/pause button shares the center icon's toggle logic instead of
                // repeating it.
                live_play.performClick();//模拟执行点击事件
            }
        });
    }

    public void setData(String url) {//设置播放路径
        this.url = url;
    }
    public ImageView getFm(){
        return live_fm;
    }

    /**
     * The value is treated as seconds: play() compares inTime*1000 with the millisecond total.
     */
    public void setStartTime(int ss) {
        this.inTime = ss;
    }

    public void play() {//开始播放
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isPlay()) {
            return;
        }
        if (inTime != 0){
            // If less than a second would remain, play() starts from 0 instead. Example: sumTime
            // 60000 and inTime 60 give 0 < 1000, so it resets; inTime 59 gives 1000, so it is
            // kept.
            if (sumTime > 0 && (sumTime - inTime*1000)<1000){
                inTime = 0;
            }
        }
        Log.e("mPlayerView",""+(mPlayerView == null));
        Log.e("mVodPlayer",""+(mVodPlayer == null));
        Log.e("是否立即播放是否立即播放是否立即播放",url);
        isStopped = false;
        isZt = false;
        // The video view is looked up before the player is built, because setPlayerView() below
        // needs it.
        if (mPlayerView == null) {
            mPlayerView = findViewById(R.id.nlive_video);
            mPlayerView.setOnClickListener(new NoLiveClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    live_play.performClick();//模拟执行点击事件
                }
            });
        }
        if (mPlayConfig == null) {
            mPlayConfig = new TXVodPlayConfig();
            // Video caching goes to a txcache folder inside the app's external files directory.
            mPlayConfig.setCacheMp4ExtName(getContext().getExternalFilesDir(null).getPath() + "/txcache");
        }
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setAudioPlayoutVolume(100);
            mVodPlayer.enableHardwareDecode(true);
            mVodPlayer.setRenderRotation(0);
            mVodPlayer.setRenderMode(1);
            // Auto-play is off, so startPlay() only loads the video; the 2013 case in the listener
            // does the seek and resume that begin playback.
            mVodPlayer.setAutoPlay(false);
            mVodPlayer.setLoop(isLoop);//循环播放
            mVodPlayer.setBitrateIndex(-1);
            mVodPlayer.setPlayerView(mPlayerView);
            mVodPlayer.setConfig(mPlayConfig);
            //设置播放位置
            mVodPlayer.seek(inTime);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    //播放回调
                    switch (i) {
                        case 2013://点播准备完成
                            // Skips the seek when playback is already running, so a late ready
                            // event doesn't move the position.
                            if (isPlay()) {
                                return;
                            }
                            mVodPlayer.seek(inTime);
                            resume();//开始播放
                            break;
                        case 2005://视频播放进度
                            sumTime = bundle.getInt("EVT_PLAY_DURATION_MS");//获取视频总时长
                            int prg = bundle.getInt("EVT_PLAY_PROGRESS_MS");//获取当前播放进度
                            tvTime1.setText(getPlayTime(prg));//当前进度时间
                            tvTime2.setText(getPlayTime(sumTime));//播放总时间
                            if (!drag && sumTime > 0) {
                                //不在拖动
                                seekBar.setProgress((int) (prg * 10000l / sumTime));//设置进度
                                //设置播放到哪个地方了
                                inTime = bundle.getInt("EVT_PLAY_PROGRESS");
                                //播放成功以后隐藏封面
                                live_fm.setVisibility(GONE);
                            }
                            break;
                        case 2004://视频播放开始
                            stopLoadingAnimation();
                            live_playbut.setImageResource(R.drawable.icon_live_play_pause);//设置播放按钮
                            live_play.setVisibility(GONE);
                            break;
                        case 2006://视频播放结束
                            stopLoadingAnimation();//停止加载图标
                            // Keeps the last frame on screen. Because isStopped is now true, the
                            // next center-icon click calls play() again.
                            stopPlay(false);//停止播放
                            if (!isLoop){
                                // The outside listener is told only when looping is off; a looping
                                // video never ends from the user's view.
                                getListener().onLiveCallback(i);
                            }
                            break;
                        case 2007:
                            //视频播放loading
                            startLoadingAnimation();
                            break;
                        case -2301://播放出错
                        case -2305:
                            Log.e("ssss","ssss");
                            stopLoadingAnimation();
                            // Resets the labels, bar and icons to zero, then stops and clears the
                            // last frame, so the error leaves the view in its idle look.
                            lyoutInit();
                            stopPlay(true);//停止播放
                            break;
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                    //播放速率等等返回这里
                }
            });
        }
        // Seeks again on every call, because the player built earlier may be reused after
        // stopPlay().
        mVodPlayer.seek(inTime);//设置播放位置
        mVodPlayer.startPlay(url); // 播放地址
        startLoadingAnimation();
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);//设置播放按钮
        live_play.setVisibility(GONE);
    }

    /**
     * Has no effect before play() has created the player. fill picks render mode 0, otherwise mode
     * 1, the same mode play() sets at creation.
     */
    public void setLiveFill(boolean fill) {//是否全屏填充
        if (mVodPlayer == null) {
            return;
        }
        if (fill) {
            mVodPlayer.setRenderMode(0);
        } else {
            mVodPlayer.setRenderMode(1);
        }
    }

    /**
     * Updates the icons before pausing. It leaves isZt alone, so callers that bypass the click
     * toggle must set it themselves, as onVisibilityChanged does.
     */
    public void pause() {//暂停播放
        if (mVodPlayer == null) {
            return;
        }
        live_playbut.setImageResource(R.drawable.icon_live_play);//设置播放图标
        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        mVodPlayer.pause(); // pause
    }

    public void resume() {//恢复播放
        if (mVodPlayer == null) {
            return;
        }
        // Avoids resuming, and resetting the icons, when the player is already playing.
        if (isPlay()) {
            return;
        }
        live_playbut.setImageResource(R.drawable.icon_live_play_pause);//设置播放图标
        live_play.setVisibility(GONE);
        mVodPlayer.resume(); // resume
    }

    public void stopPlay(boolean clearLastFrame) {//停止播放
        live_playbut.setImageResource(R.drawable.icon_live_play);
        live_play.setVisibility(VISIBLE);
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(clearLastFrame); // true 表示清除最后一帧
        }
        isStopped = true;
        // Marks the view as both stopped and paused, so the click handler's isStopped branch runs
        // before its toggle.
        isZt = true;
    }

    /**
     * A stopped view counts as not playing even if the player would still say it is.
     */
    public boolean isPlay() {//是否播放中
        if (mVodPlayer == null) {
            return false;
        }
        //是否是停止了
        if (isStopped) {
            return false;
        }
        return mVodPlayer.isPlaying();
    }

    private void startLoadingAnimation() {
        // The loading spinner and the center play icon are never both shown; starting the spinner
        // hides the icon.
        if (live_play.getVisibility() == VISIBLE) {
            live_play.setVisibility(GONE);
        }
        if (live_loading != null && live_loading.getVisibility() == View.GONE) {
            live_loading.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (live_loading != null && live_loading.getVisibility() == View.VISIBLE) {
            live_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Drops player, view and config so the next play() rebuilds all three; it clears the last
     * frame and resets the controls.
     */
    public void clearPlay() {//清除回放
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true); // true 表示清除最后一帧
            mVodPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
        lyoutInit();
    }
    /**
     * Same teardown as clearPlay(), but keeps the last frame and leaves the labels, bar and icons
     * as they are.
     */
    public void clearPlayNo() {//清除回放
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(false); // false 表示保留最后一帧
            mVodPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        if (mPlayConfig != null) {
            mPlayConfig = null;
        }
    }


    private void lyoutInit() {//重置播放控件显示
        stopLoadingAnimation();
        tvTime1.setText("00:00:00");
        tvTime2.setText("00:00:00");
        seekBar.setProgress(0);
        live_playbut.setImageResource(R.drawable.icon_live_play);
        live_play.setVisibility(View.VISIBLE);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by integer division. Example: 3725000
     * gives 1 h, 2 min, 5 s, shown as "01:02:05".
     */
    public String getPlayTime(int ms) {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int hour = ms / hh;
        int minute = (ms - hour * hh) / mi;
        int second = (ms - hour * hh - minute * mi) / ss;
        String strHour = getShow(hour);
        String strMinute = getShow(minute);
        String strSecond = getShow(second);
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * Pads single digits to two places, so 5 becomes "05" and 12 stays "12"; hours above 99 just
     * print wider.
     */
    public String getShow(int num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window releases the player and video view, so reattaching starts again
        // through play().
        clearPlay();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (isPlay()) {
                return;
            }
            if (mPlayerView == null) {
                // A missing video view means play() has never run or clearPlay() ran, so it starts
                // fresh. Otherwise the click handler either restarts a stopped video or toggles
                // using isZt.
                play();//开始播放
            } else {
                live_play.performClick();
            }
        } else {
            pause();//停止播放
            // Set by hand because pause() leaves the flag alone; the click handler then resumes
            // when the view shows again.
            isZt = true;
        }

    }

    public void setVisHP(boolean show) {//是否显示全屏或窗口按钮
        if (show) {
            live_screen.setVisibility(VISIBLE);
        } else {
            live_screen.setVisibility(GONE);
        }
    }

    public void mMarg(int rightMargin) {//设置进度条时间外边距
        // The cast requires the time label's parent to be a LinearLayout. The left margin is fixed
        // at 10 dp and only the right margin is given.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTime2.getLayoutParams();
        layoutParams.setMargins(NewVideoView.dp2px(10), 0, NewVideoView.dp2px(rightMargin), 0);
        tvTime2.setLayoutParams(layoutParams);
    }

    public static int dp2px(float pDpVal) {
        // Uses the system display density, not the view's context. Example: density 3.0 turns 10
        // dp into 30.5, rounded down by the cast to 30 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pDpVal * scale + 0.5f);
    }
}
