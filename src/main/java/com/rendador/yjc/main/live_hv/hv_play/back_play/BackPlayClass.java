/*
 * Keeps one shared replay player, a NewVideoView, together with the replay item it plays, so the
 * horizontal and vertical replay screens can pass the same view between their layouts. setData
 * stores the item, initView creates the view lazily and gives it the item's url once, videoInit
 * moves the view into a new container, and clear stops playback and drops both view and item.
 */
package com.rendador.yjc.main.live_hv.hv_play.back_play;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.view.replay.NewVideoView;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.main.live.bean.VideoListBean;

// 直播回放播放器（单例）
public class BackPlayClass {
    private static BackPlayClass instance;
    public static BackPlayClass getInstance() {
        if (instance == null) {
            synchronized (BackPlayClass.class) {
                if (instance == null) {
                    instance = new BackPlayClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    private VideoListBean hbBean;
    private NewVideoView videoView;// 播放器

    public void setData(VideoListBean bean) {
        this.hbBean = bean;

        initView();
    }

    // 初始化播放器
    public void initView() {
        if (videoView == null) {
            LogUtils.e("mVideoView初始化");
            // Built from MyApp.getInstance() instead of an activity, so the view is not tied to
            // either screen that shows it.
            videoView = new NewVideoView(MyApp.getInstance());
            videoView.setIsLoop(false);
            videoView.setVisHP(false);
        }

        // The url is set only while the view has none: calling setData with a new item after a url
        // was set keeps the old source until clear() resets the view.
        if (videoView != null && TextUtils.isEmpty(videoView.url) && hbBean != null && !TextUtils.isEmpty(hbBean.url)) {
            videoView.setData(hbBean.url);
        }
    }

    public NewVideoView getVideo() {
        initView();
        return videoView;
    }

    public VideoListBean getData() {
        return hbBean;
    }

    public void clear() {
        if (videoView != null) {
            videoView.stopPlay(false);
            videoView.clearPlay();
            // With the view nulled, the next getVideo builds a fresh player.
            videoView = null;
        }
        if (hbBean != null) {
            hbBean = null;
        }
    }

    // 移除父类VIEW
    public void removeViewFormParent(View v){
        if(v == null) return;

        ViewParent parent = v.getParent();
        if(parent instanceof FrameLayout){
            ((FrameLayout) parent).removeView(v);
        }
    }

    // 将播放器放入指定布局
    public void videoInit(FrameLayout vi) {
        if (vi == null || getInstance().getData() == null) {
            return;
        }
        vi.removeAllViews();
        // A view can have only one parent, so it is detached from the previous screen's layout
        // first; addView would throw otherwise.
        getInstance().removeViewFormParent(getInstance().getVideo());
        vi.addView(getInstance().getVideo());
    }
}
