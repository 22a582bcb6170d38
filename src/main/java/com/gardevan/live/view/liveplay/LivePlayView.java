package com.gardevan.live.view.liveplay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardevan.live.R;
import com.gardevan.live.view.LiveViewGroup;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播播放控件: plays the room's stream (url.play_flv) with the danmaku layer over it. One
 * instance is shared by the live screens and the floating window, so leaving a window does not
 * stop it; clear() does.
 * Listener codes: 100 the stream began the first time, 101 it began again, 102 it ended or broke
 * off.
 */
public class LivePlayView extends LiveViewGroup {
    private TXCloudVideoView mPlayerView;
    private TXVodPlayer mLivePlayer;
    private DanmkView danmkView;
    private String url;
    private boolean isStart;//已开始拉流
    private boolean isFirst = true;//尚未开播过
    private boolean isMute;
    private boolean isFill;

    public LivePlayView(@NonNull Context context) {
        super(context);
    }

    public LivePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout_play;
    }

    @Override
    public void iniView() {
        super.iniView();
        mPlayerView = findViewById(R.id.live_play_video);
        danmkView = findViewById(R.id.live_play_danmk);
    }

    /**
     * Starts pulling url. The same url keeps playing while it runs, so screens may call this on
     * every resume.
     */
    public void start(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isStart && url.equals(this.url)) {
            return;
        }
        this.url = url;
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(getContext());
            mLivePlayer.enableHardwareDecode(true);
            mLivePlayer.setRenderRotation(0);
            mLivePlayer.setRenderMode(isFill ? 0 : 1);
            mLivePlayer.setAudioPlayoutVolume(isMute ? 0 : 100);
            mLivePlayer.setAutoPlay(true);
            mLivePlayer.setLoop(false);
            mLivePlayer.setPlayerView(mPlayerView);
            mLivePlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    switch (event) {
                        case 2004://开始播放
                            getListener().onLiveCallback(isFirst ? 100 : 101);
                            isFirst = false;
                            break;
                        case 2006://播放结束
                        case -2301://断开连接
                        case -2305:
                            isStart = false;
                            getListener().onLiveCallback(102);
                            break;
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                }
            });
        } else {
            mLivePlayer.stopPlay(false);
        }
        isStart = true;
        mLivePlayer.startPlay(url);
    }

    public void setMute(boolean mute) {
        isMute = mute;
        if (mLivePlayer != null) {
            mLivePlayer.setAudioPlayoutVolume(mute ? 0 : 100);
        }
    }

    /**
     * true fills the view (cropping), false shows the whole picture.
     */
    public void setLiveFill(boolean fill) {
        isFill = fill;
        if (mLivePlayer != null) {
            mLivePlayer.setRenderMode(fill ? 0 : 1);
        }
    }

    public DanmkView getDanmkView() {
        return danmkView;
    }

    public boolean IsShowDanmak() {
        return danmkView.getVisibility() == VISIBLE;
    }

    public void SwitchDanmak() {
        danmkView.setVisibility(IsShowDanmak() ? GONE : VISIBLE);
    }

    /**
     * Stops the stream and frees the player.
     */
    public void clear() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
        danmkView.clear();
        isStart = false;
        isFirst = true;
        url = null;
    }
}
