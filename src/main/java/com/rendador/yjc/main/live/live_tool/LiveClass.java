/*
 * Holds the live-stream state for the whole process in one lazily created singleton. It keeps a
 * push manager created on first use, a play view and a float view, the current video data, a
 * message list capped at 100 entries, and a seven-colour palette. getInstance, getLive and
 * getFloatView all run initView, which recreates any view that hideFloat or clearLive has set to
 * null. clearLive releases the push manager, the play view and the messages, and clears the IM
 * state for the current group or for the login. A Handler-driven runnable can repeat at a set
 * interval in seconds and counts its runs.
 */
package com.rendador.yjc.main.live.live_tool;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.apkfuns.logutils.LogUtils;
import com.gardevan.live.IMXClass;
import com.gardevan.live.LivePushManager;
import com.gardevan.live.bean.LongGoodsData;
import com.gardevan.live.view.liveplay.LivePlayView;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.main.live.bean.VideoDelBean;
import com.rendador.yjc.main.live_hv.bean.XMsgBean;
import com.rendador.yjc.main.live_three.view.FloatView;
import com.rendador.yjc.tools.xx_tool.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LiveClass {

    private static LiveClass instance;

    private LivePushManager mPushManager;

    private FloatView mFloatView;

    private LivePlayView mVideoView;

//    存储视频信息

    private VideoDelBean delBean;

    /**
     * Set true when initView creates a new play view and set false by clearLive, which also nulls
     * that view.
     */
    public boolean isExistence;

//    存储消息

    public List<XMsgBean> msgList;

    public List<String> colorList;

//    是否放大

    public boolean isFM = true;

    /**
     * Repeat interval in milliseconds, with a default of 1000; N counts the runnable's executions
     * and is never reset.
     */
    private int Time = 1000;
    private int N = 0;

    /**
     * Bound to the looper of the thread that first calls getInstance, which is where the repeating
     * runnable runs.
     */
    private Handler handler = new Handler();


    public static LiveClass getInstance() {
        if (instance == null) {
            synchronized (LiveClass.class) {
                if (instance == null) {
                    instance = new LiveClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    public void setData(VideoDelBean delBean) {
        this.delBean = delBean;
    }


    /**
     * Created with the application context, and created again after clearLive has released it and
     * set it to null.
     */
    public LivePushManager getPushManager() {
        if (mPushManager == null) {
            synchronized (LiveClass.class) {
                if (mPushManager == null) {
                    mPushManager = new LivePushManager(MyApp.getInstance());
                }
            }
        }
        return mPushManager;
    }

    public VideoDelBean getData() {
        return delBean;
    }


    public void addMsg(XMsgBean bean) {
        // A new list replaces the old one whenever ListUtils reports it empty. Adding the 101st
        // entry removes index 0, so at most 100 messages are kept.
        if (ListUtils.isEmpty(msgList)) msgList = new ArrayList<>();
        msgList.add(bean);
        if (msgList.size() > 100) {
            msgList.remove(0);
        }
    }

    public List<XMsgBean> getMsgList() {
        if (ListUtils.isEmpty(msgList)) msgList = new ArrayList<>();
        return msgList;
    }

    public List<XMsgBean> upMsgList(List<XMsgBean> msgList) {
        // The caller's list is stored as is, so later addMsg calls and clearLive modify that same
        // list.
        this.msgList = msgList;
        return msgList;
    }

//  浮层操作



    public void showFloat() {
        // mFloatView must exist, but hideFloat sets it to null and only initView (directly or
        // through getFloatView or getLive) creates it again. It is removed from the window first
        // so that it is never added twice.
        mFloatView.removeFromWindow();
        mFloatView.addFloatView(mVideoView);
        mFloatView.addToWindow();
    }

    public void hideFloat() {
        if (mFloatView != null) {
            mFloatView.clearFloatView();
            mFloatView.removeFromWindow();
            mFloatView = null;
        }
    }

    public void clearLive() {
        if (mPushManager != null) {
            LogUtils.e("销毁推流资源");
            mPushManager.release();
            mPushManager = null;
        }
        if (mVideoView != null) {
            mVideoView.clear();
            mVideoView = null;
        }
        // An empty list is left in place; a non-empty one is cleared and then dropped.
        if (!ListUtils.isEmpty(msgList)) {
            msgList.clear();
            msgList = null;
        }
        // With video data, only that video's IM group is cleared; without it, the login-level IM
        // state is cleared instead.
        if (getData() != null) {
            IMXClass.getInstance().IMClear(getData().im_group);
        } else {
            IMXClass.getInstance().IMClearLogin();
        }
        isExistence = false;
    }

    public void initView() {
        if (mFloatView == null)
            mFloatView = new FloatView(MyApp.getInstance(), 0, 0);
        if (mVideoView == null) {
            LogUtils.e("mVideoView初始化");
            mVideoView = new LivePlayView(MyApp.getInstance());
            isExistence = true;
        }
        // ZbTisView picks entries from this palette with random.nextInt(7), so it depends on the
        // list holding exactly these seven colours.
        if (ListUtils.isEmpty(colorList)) {
            colorList = new ArrayList<>();
            colorList.add("#224b8f");
            colorList.add("#f47920");
            colorList.add("#1d953f");
            colorList.add("#f05b72");
            colorList.add("#6950a1");
            colorList.add("#9d9087");
            colorList.add("#aa2116");
        }
    }

    public LivePlayView getLive() {
        initView();
        return mVideoView;
    }

    public FloatView getFloatView() {
        initView();
        return mFloatView;
    }

    public void removeViewFormParent(View view) {
        // Does nothing for null, or when the parent is not a ViewGroup.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public int shop_num;

    public boolean isFM() {
        return isFM;
    }

    public void setFM(boolean FM) {
        isFM = FM;
    }

    public int getShop_num() {
        return shop_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }

    //    更新商品展示数据

    public void upLongGoodsData(LongGoodsData data) {
        // getData() must not be null here, so setData has to be called before this method.
        this.getData().is_show_goods = data;
    }

    //    开启定时执行，间隔为秒

    public void startTime(int time) {
        // The pending run is stopped first so that only one chain of the runnable is active. The
        // interval is given in seconds, so startTime(3) schedules runs every 3000 ms.
        stopTime();
        Time = time * 1000;
        handler.postDelayed(runnable, Time);
    }

    //    停止定时执行
    public void stopTime() {
        handler.removeCallbacks(runnable);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself before counting, so it repeats every Time milliseconds
            // until stopTime removes it.
            handler.postDelayed(this, Time);
            N = N + 1;
            LogUtils.e("-------------- 第" + N + "次执行 --------------");
        }
    };

}
