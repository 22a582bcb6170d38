/*
 * Shows brief tip banners that slide in from the left, one message after another. setMsgLooper
 * queues each message on a background HandlerThread. That thread's callback forwards the message
 * to the UI handler and then sleeps 1.5 s, which spaces the banners out in the order they arrived.
 * On the UI thread, setMsg sends out any banner still shown, builds a new one with an icon for its
 * type and a random palette colour, and slides it in. A 5-second timer then sends it out. The tag
 * "clear" marks views whose exit has already started, so no view is sent out twice. clearHander
 * drops all pending messages and stops the thread.
 */
package com.rendador.yjc.main.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendador.yjc.R;
import com.rendador.yjc.main.live.bean.MsgBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ZbTisView extends BaseXViewGroup {

    //    显示消息布局容器

    private RelativeLayout view_zb_tislyout;

    //    显示消息集合
    private List<View> viewList;

    //    单个消息
    private View xxView;

    /**
     * Countdown for the banner currently shown, started once its slide-in ends.
     */
    private TimeCount timeCount;


    public ZbTisView(@NonNull Context context) {
        super(context);
    }

    public ZbTisView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbTisView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbTisView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        viewList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zb_tislyout = findViewById(R.id.view_zb_tislyout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zb_tis;
    }

    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0x64 is the only message code, shared by this handler and the worker callback.
            if (msg.what == 0x64) {
                MsgBean bean = (MsgBean) msg.obj;
                setMsg(bean);
            }
        }
    };

    //    数据子线程

    private HandlerThread handlerThread;

    private Handler mHandler;

    public void setMsgLooper(MsgBean mgsData) {
        // The worker thread is started lazily on the first message, or again after clearHander.
        iniHander();
        Message message = mHandler.obtainMessage();
        message.what = 0x64;
        message.obj = mgsData;
        mHandler.sendMessage(message);
    }

    private void iniHander() {
        // The thread and handler are recreated when either is null, which is the state clearHander
        // leaves them in.
        if (handlerThread == null || mHandler == null) {
            handlerThread = new HandlerThread("mHander");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper(), new ChildCallback());
        }
    }

    class ChildCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 0x64) {
                    MsgBean bean = (MsgBean) msg.obj;
                    Message message = mUIHandler.obtainMessage();
                    message.what = 0x64;
                    message.obj = bean;
                    mUIHandler.sendMessage(message);
                    // The sleep blocks the worker, so queued messages are forwarded at least 1.5 s
                    // apart: three arriving together show at about 0, 1.5 and 3 s.
                    Thread.sleep(1500);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Returning false lets Handler fall through to its own handleMessage, which a plain
            // Handler leaves empty.
            return false;
        }
    }

    public void clearHander() {
        // All pending messages on both handlers are removed, and quit stops the worker's looper;
        // the next setMsgLooper starts a fresh thread.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mUIHandler != null) mUIHandler.removeCallbacksAndMessages(null);
        if (handlerThread != null) handlerThread.quit();
        mHandler = null;
        handlerThread = null;
    }

    /**
     * 存入数据，刷新界面
     */

    private void setMsg(MsgBean msgData) {
        // onFinish is called directly to send out the current banner at once, and cancel then
        // stops the countdown from calling it again later.
        if (timeCount != null) {
            timeCount.onFinish();
            timeCount.cancel();
            timeCount = null;
        }
        if (!ListUtils.isEmpty(viewList)) {
            for (int i = 0; i < viewList.size(); i++) {
                // Only untagged views are animated out; setting the tag keeps a view that is
                // already leaving from being animated a second time.
                if (viewList.get(i).getTag() == null) {
                    XAnimatorTool.outAnim(viewList, viewList.get(i), 450);
                    viewList.get(i).setTag("clear");
                }
            }
        }
//        判断消息类型，然后处理MsgType
        View msgText = getMsgText(msgData);
        // The banner stays invisible until its slide-in starts, so it does not show at its final
        // position first.
        msgText.setVisibility(INVISIBLE);
        view_zb_tislyout.addView(msgText);
        viewList.add(msgText);
        xxView = msgText;
        // Posting waits for layout so that getWidth is measured; the banner then moves from minus
        // its own width to 0 over 450 ms.
        msgText.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = XAnimatorTool.setYidong_nos(xxView, -xxView.getWidth(), 0, 450);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        xxView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        // The 5-second timer starts only if the banner has not already been marked
                        // for removal while it was sliding in.
                        if (xxView.getTag() == null) {
                            timeCount = new TimeCount(5000, 1000);
                            timeCount.start();
                        }
                    }
                });
                animator.start();
            }
        });
    }


    private View getMsgText(MsgBean data) {
        View view = View.inflate(getContext(), R.layout.view_zb_tis_text, null);
        LinearLayout view_zb_tisly = view.findViewById(R.id.view_zb_tisly);
        TextView view_zb_tistext = view.findViewById(R.id.view_zb_tistext);
        ImageView view_zb_tisimg = view.findViewById(R.id.view_zb_tisimg);
        view_zb_tistext.setText(data.msg);
        // Type 1 and type 2 show their own icons; any other type hides the image.
        switch (data.type) {
            case 1:
                view_zb_tisimg.setVisibility(VISIBLE);
                view_zb_tisimg.setImageResource(R.drawable.icon_zb_tgw);
                break;

            case 2:
                view_zb_tisimg.setVisibility(VISIBLE);
                view_zb_tisimg.setImageResource(R.drawable.icon_zb_thb);
                break;

            default:
                view_zb_tisimg.setVisibility(GONE);
                break;
        }
        Random random = new Random();
        GradientDrawable background = (GradientDrawable) view_zb_tisly.getBackground();
        // The layout's background must be a GradientDrawable for this cast. nextInt(7) yields
        // indexes 0 to 6, which matches the seven-colour palette in LiveClass.
        background.setColor(Color.parseColor(LiveClass.getInstance().colorList.get(random.nextInt(7))));
        return view;
    }


    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once the 5000 ms have passed, or when setMsg calls it directly; the tag check
            // makes a second call do nothing.
            if (xxView.getTag() == null) {
                XAnimatorTool.outAnim(viewList, xxView, 450);
                xxView.setTag("clear");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
