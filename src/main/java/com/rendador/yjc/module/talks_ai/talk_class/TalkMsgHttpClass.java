/*
 * Polls the AI message list on a repeating countdown and hands each non-empty result to one shared
 * OnViewChangeListener as type MSG_DATA. startMsgListTimer fetches once immediately and starts a
 * countdown whose onFinish fetches again; each fetch, on success or failure, ends in resetStart,
 * which restarts the countdown, so polling repeats until stopMsgListTimer drops the timer.
 */
package com.rendador.yjc.module.talks_ai.talk_class;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.tools.time.CountDownTimerSupport;
import com.rendador.yjc.tools.time.OnCountDownTimerListener;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.List;

public class TalkMsgHttpClass {
    private static TalkMsgHttpClass instance;


    //用于定时刷新消息列表
    private CountDownTimerSupport msg_list_timer;

    public OnAppListener.OnViewChangeListener l;

    //消息数据
    public static int MSG_DATA = 100;


    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener l) {
        this.l = l;

    }

    /**
     * Never returns null: with no listener set it gives an empty one, so getMsgData can call it
     * unguarded.
     */
    public OnAppListener.OnViewChangeListener getListener() {
        return l == null ? new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {

            }
        } : l;
    }

    private int time = 0;

    public static TalkMsgHttpClass getInstance() {
        if (instance == null) {
            instance = new TalkMsgHttpClass();
        }
        return instance;
    }

    /*
     *   开启定时器，每 time 秒刷新一次消息列表
     * */
    public void startMsgListTimer(int time, OnAppListener.OnViewChangeListener listener) {

        this.l = listener;
        //立刻刷新一次


        getMsgData();

        int countDownInterval = 1000; // 倒计时间隔
        // time is in seconds, e.g. 5 gives a 5000 ms countdown ticking every 1000 ms; ticks do
        // nothing and only onFinish fetches.
        int totalTimeMillis = time * 1000; // 总时长（毫秒为单位）
        msg_list_timer = new CountDownTimerSupport(totalTimeMillis, countDownInterval);
        msg_list_timer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getMsgData();
            }

            @Override
            public void onCancel() {
                LogUtils.e("消息列表刷新手动结束");
            }

        });
        msg_list_timer.start();

    }

    /*
     *   停止定时器
     * */
    public void stopMsgListTimer() {
        if (null != msg_list_timer) {
            msg_list_timer.stop();
            // Nulling the field ends the polling, because resetStart only resets a timer it can
            // still find.
            msg_list_timer=null;
        }
    }

    /*
     *   获取消息数据
     * */
    public void getMsgData() {

        CommonApi.getAiDeepseek().submit(new RequestBack<ResponseData<List<TalkBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<TalkBean>> data) {
                // Runs before the code check, so the next poll is scheduled even for an error code
                // or an empty list.
                resetStart();
                if (data.getCode().equals("000000")) {
                    if (data.getContent() != null && !ListUtils.isEmpty(data.getContent())) {
                        getListener().onCallback(MSG_DATA, data.getContent());
                    }
                }


            }

            @Override
            public void onFailed(ERR err) {
                resetStart();
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void resetStart() {

        //判断是否停止定时器
        if ((null == msg_list_timer) && (time != 0) && (l != null)) {
            startMsgListTimer(this.time, l);
            return;
        }

        if (null != msg_list_timer) {
            msg_list_timer.reset();
            msg_list_timer.start();
        }
    }

}
