/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.TXVodPlayer): a video-on-demand player stand-in
 * that renders no frames; written for this project from the app's calls. It keeps the play state (started, playing, paused, stopped) and
 * tells the listener, on the main thread after the call returns, that playback is prepared
 * (event 2013, when auto-play is off) and that it began (event 2004: right after startPlay with
 * auto-play, else at the first resume). No progress or end events come, as nothing is decoded.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_VOD_PREPARED = 2013;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private boolean loop;
    private int volume = 100;
    private boolean hardwareDecode;
    private int renderRotation;
    private int renderMode;
    private int bitrateIndex = -1;
    private float startSeconds;
    private String url;
    private boolean started;
    private boolean begun;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setAudioPlayoutVolume(int volume) {
        this.volume = volume;
    }

    public boolean enableHardwareDecode(boolean enable) {
        this.hardwareDecode = enable;
        return true;
    }

    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /** false: after startPlay the player waits, prepared, for resume(). */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setBitrateIndex(int index) {
        this.bitrateIndex = index;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Position to play from, in seconds. */
    public void seek(int seconds) {
        this.startSeconds = seconds;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String playUrl) {
        handler.removeCallbacksAndMessages(null);
        this.url = playUrl;
        started = true;
        begun = false;
        playing = false;
        if (autoPlay) {
            begin();
        } else {
            post(EVT_VOD_PREPARED);
        }
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (!started || playing) {
            return;
        }
        if (!begun) {
            begin();
        } else {
            playing = true;
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        started = false;
        begun = false;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void begin() {
        begun = true;
        playing = true;
        post(EVT_PLAY_BEGIN);
    }

    private void post(final int event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && started) {
                    listener.onPlayEvent(TXVodPlayer.this, event, new Bundle());
                }
            }
        });
    }
}
