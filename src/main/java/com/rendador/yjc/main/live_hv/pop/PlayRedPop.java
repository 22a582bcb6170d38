/*
 * Runs one draw in a popup built from a RedYuData and a live id. The start panel shows the count,
 * an animation spins the open button, and one second later a single CommonApi.getYuGrab request is
 * sent. The answer swaps the start panel for either the win panel with the amount or the no-win
 * panel. It also starts an 11 second countdown that labels both dismiss buttons and finally hides
 * the popup. The closed flag, set by hide, makes the delayed task and both request callbacks do
 * nothing once the popup is gone, and hide reports code 114 to the base listener.
 */
package com.rendador.yjc.main.live_hv.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.gardevan.live.bean.RedYuData;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoRedBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class PlayRedPop extends BaseXPopup {

    private RedYuData redYuData;
    private TextView pop_play_redst_num, pop_play_redok_price;
    //开始
    private FrameLayout pop_play_redst;

    //开
    private ImageView pop_play_redst_ok, pop_play_redst_no;
    //领取
    private FrameLayout pop_play_redok;
    private TextView pop_play_redok_ok;
    //未中
    private FrameLayout pop_play_redno;
    private TextView pop_play_redno_ok;

    /**
     * Created by the first request callback and cleared by hide; cancelling it there keeps
     * onFinish from calling hide a second time.
     */
    private TimeCount timeCount;
    private ObjectAnimator loadAnim;
    private String liveId;
    /**
     * False from open until hide; read by the delayed request task and both callbacks, which may
     * fire after the popup is dismissed.
     */
    private boolean closed;

    public PlayRedPop(Context context, Object... datas) {
        super(context, 2, datas);
    }

    @Override
    public void iniCreateData(Object... datas) {
        super.iniCreateData(datas);
        // datas must hold a RedYuData at index 0 and the live id String at index 1, or the casts
        // or indexing throw; initView reads redYuData, so this has to run before it.
        redYuData = (RedYuData) datas[0];
        liveId = (String) datas[1];
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        setAutoHide(false);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_play_redst = findViewById(R.id.pop_play_redst);
        pop_play_redst_ok = findViewById(R.id.pop_play_redst_ok);
        pop_play_redst_no = findViewById(R.id.pop_play_redst_no);
        pop_play_redst_num = findViewById(R.id.pop_play_redst_num);

        pop_play_redok = findViewById(R.id.pop_play_redok);
        pop_play_redok_price = findViewById(R.id.pop_play_redok_price);
        pop_play_redok_ok = findViewById(R.id.pop_play_redok_ok);

        pop_play_redno = findViewById(R.id.pop_play_redno);
        pop_play_redno_ok = findViewById(R.id.pop_play_redno_ok);

        // Concatenating with an empty string passes text; setText with a bare int would be read as
        // a string resource id.
        pop_play_redst_num.setText(redYuData.redRain.count + "");
        getRedestShow();

        open();
    }

    private void open() {
        // Paused, not cancelled, once a response arrives or the popup hides.
        loadAnim = XAnimatorTool.getAnimatorRotateAchievements(pop_play_redst_ok);
        closed = false;
        Handler handler = new Handler();
        // The delayed task is never removed, so the closed check is what stops a request after an
        // early dismiss.
        handler.postDelayed(new Runnable() {
            public void run() {
                //execute the task
                if (!closed) {
                    getHttp();
                }
            }
        }, 1000);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_play_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fades the start panel out over 250 ms and only hides the popup when the
                // animation callback fires.
                XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int code, Object... argValues) {
                        hide();
                    }
                });
            }
        });
        pop_play_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both result buttons reuse this listener, so each manual close goes through the
                // same hide path.
                pop_play_redst_no.performClick();
            }
        });
        pop_play_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_play_redst_no.performClick();
            }
        });
    }

    private void getRedestShow() {
        // Initial state: only the start panel is visible, faded in over 250 ms.
        pop_play_redok.setVisibility(View.GONE);
        pop_play_redno.setVisibility(View.GONE);
        pop_play_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_play_redst, 250);
    }

    private void getRedokShow() {
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... argValues) {
                // Panels are switched only after the start panel's exit animation ends, so the win
                // panel does not appear over it.
                pop_play_redno.setVisibility(View.GONE);
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redok, 250);
            }
        });
    }

    private void getRednoShow() {
        XAnimatorTool.outZbAnim(pop_play_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... argValues) {
                pop_play_redst.setVisibility(View.GONE);
                pop_play_redok.setVisibility(View.GONE);
                pop_play_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_play_redno, 250);
            }
        });
    }

    private void getHttp() {
        CommonApi.getYuGrab(redYuData, liveId)
                .submit(new RequestBack<ResponseData<VideoRedBean>>() {
                    @Override
                    public void onSuccess(ResponseData<VideoRedBean> res) {
                        if (closed) {
                            return;
                        }
                        loadAnim.pause();
                        // The countdown begins when the answer arrives, not when the popup opens,
                        // so the result stays on screen about 11 seconds.
                        if (timeCount == null) {
                            timeCount = new TimeCount(11000, 1000);
                            timeCount.start();
                        }
                        // A win needs response code "000000" and fail_code 0; the amount text is
                        // set before the switch so it is in place when the panel fades in, and any
                        // other code or fail_code shows the no-win panel.
                        if (res.getCode().equals("000000")) {
                            if (res.getContent().fail_code == 0) {
                                pop_play_redok_price.setText(res.getContent().info.amount);
                                getRedokShow();
                            } else {
                                getRednoShow();
                            }

                        } else {
                            getRednoShow();
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailed(ERR res) {
                        if (closed) {
                            return;
                        }
                        // A failed request still gets the countdown, so the no-win panel closes
                        // itself the same way.
                        if (timeCount == null) {
                            timeCount = new TimeCount(11000, 1000);
                            timeCount.start();
                        }

                        loadAnim.pause();
                        getRednoShow();
                    }
                });
    }

    @Override
    public void hide() {
        // Hide can run from a button or from the countdown finishing; nulling timeCount after
        // cancel leaves no timer to fire later.
        super.hide();
        closed = true;
        if (loadAnim != null) {
            loadAnim.pause();
        }
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
        getListener().onCallback(114);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_play_red;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 7400 ms left shows 7.
            long lo = millisUntilFinished / 1000;
            pop_play_redok_ok.setText("收下(" + lo + ")");
            pop_play_redno_ok.setText("知道了(" + lo + ")");
        }

        @Override
        public void onFinish() {
            // Auto-closes when the countdown ends, through the same hide used by the buttons.
            hide();
        }
    }
}
