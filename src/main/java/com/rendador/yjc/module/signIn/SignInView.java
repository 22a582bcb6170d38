/*
 * A floating view for a timed page visit. getShowHttp fetches a SingBean for a page and showTime
 * uses it to hide the view, run a countdown of its time in seconds, or go straight to the end
 * state. The end state shows the close and prompt views and sends two chained requests, sign task
 * and then sign, showing PopSign if both succeed. The view starts hidden. mTimer holds the
 * countdown and is stopped when hidden or detached.
 */
package com.rendador.yjc.module.signIn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.time.CountDownTimerSupport;
import com.rendador.yjc.tools.time.OnCountDownTimerListener;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.web.CommonWebActivity;

public class SignInView extends BaseXViewGroup {

    public SignInView(@NonNull Context context) {
        super(context);
    }

    public SignInView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignInView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private TextView view_sin_or;
    private TextView view_sin_time;

    private ImageView view_sin_clear;
    private ImageView view_sin_ok;

    /**
     * At most one countdown is kept; showTime resets the old one before replacing it.
     */
    private CountDownTimerSupport mTimer;

    /**
     * Holds the last fetched state; onTick writes the remaining seconds back into it.
     */
    private SingBean singBean;

    @Override
    protected int getLayoutId() {
        return R.layout.view_signln;
    }

    @Override
    public void iniView() {
        super.iniView();
        view_sin_or = findViewById(R.id.view_sin_or);
        view_sin_time = findViewById(R.id.view_sin_time);
        view_sin_clear = findViewById(R.id.view_sin_clear);
        view_sin_ok = findViewById(R.id.view_sin_ok);
        // Starts hidden until getShowHttp returns a state that sets isShow to 1.
        hide();
    }

    @Override
    public void initListener() {
        super.initListener();
        view_sin_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the sign-in web page in CommonWebActivity.
                CommonWebActivity.start(getContext(), "https://web.example/#/signIn");
            }
        });
        view_sin_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Uses this class's hide, so closing also stops any running timer.
                SignInView.this.hide();
            }
        });
    }

    /**
     * Every outcome ends in showTime. A server error or network failure uses a default SingBean
     * whose isShow of 0 hides the view.
     */
    public void getShowHttp(int pageId) {
        CommonApi.buildPageStay(pageId)
                .submit(new RequestBack<ResponseData<SingBean>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<SingBean> data) {
                        if (data.getCode().equals("000000")) {
                            // If content is null, showTime returns at once and the view keeps its
                            // current visibility.
                            singBean = data.getContent();
                            showTime(singBean);
                        } else {
                            singBean = new SingBean();
                            showTime(singBean);
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        singBean = new SingBean();
                        showTime(singBean);
                    }
                });
    }

    /**
     * The sign request is sent only when the sign-task request returns the success code; a
     * non-success code at either step shows the server's message.
     */
    private void getOkHttp() {
        CommonApi.buildSignTask()
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data1) {
                        if (data1.getCode().equals("000000")) {
                            CommonApi.buildSign()
                                    .submit(new RequestBack<ResponseData<String>>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(ResponseData<String> data1) {
                                            if (data1.getCode().equals("000000")) {
                                                // A new popup is created for each successful sign.
                                                new PopSign(getContext()).show();
                                            } else {
                                                ToastUtils.show(data1.getMessage());
                                            }
                                        }

                                        @Override
                                        public void onFailed(ERR err) {

                                        }
                                    });
                        } else {
                            ToastUtils.show(data1.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {

                    }
                });
    }

    /**
     * Order matters: visibility is settled first, then the end state, then the countdown. Example:
     * isShow 1, isSign 0, time 15 shows the timer text and counts down 15 seconds.
     */
    private void showTime(SingBean singBean) {
        if (singBean == null) return;
        if (singBean.isShow == 1) {
            show();
        } else {
            hide();
            return;
        }
        // A signed state or no time left goes straight to the end state, which also sends the sign
        // requests.
        if (singBean.isSign == 1 || singBean.time <= 0) {
            showEnd();
            return;
        }
        // While counting, only the timer text is visible; close and prompt stay hidden until the
        // end state.
        view_sin_time.setVisibility(VISIBLE);
        view_sin_clear.setVisibility(GONE);
        view_sin_or.setVisibility(GONE);

        if (singBean.time > 0) {
            // Resetting the old timer keeps a second getShowHttp from leaving two countdowns
            // running.
            if (mTimer != null) {
                mTimer.reset();
            }
            // Seconds are turned into milliseconds with a one-second tick; time 15 gives 15000 ms.
            mTimer = new CountDownTimerSupport(singBean.time * 1000, 1000L);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, for example 14000 ms gives 14.
                    long time = millisUntilFinished / 1000;
                    LogUtils.e(time);
                    SignInView.this.singBean.time = (int) millisUntilFinished / 1000;
                    view_sin_time.setText("浏览时间\n" + time + "s");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the end state starts and the sign requests are
                    // sent.
                    SignInView.this.showEnd();
                }

                @Override
                public void onCancel() {
                    // A cancelled countdown hides the view instead of reaching the end state.
                    SignInView.this.hide();
                }
            });
            mTimer.start();
        }
    }

    /**
     * Each call sends the sign requests again, whether reached by timer end or by an already
     * signed state.
     */
    private void showEnd() {
        show();
        view_sin_time.setVisibility(GONE);
        view_sin_clear.setVisibility(VISIBLE);
        view_sin_or.setVisibility(VISIBLE);
        getOkHttp();
    }

    public void hide() {
        // The visibility check skips setting the same value twice; the timer is stopped either
        // way.
        if (getVisibility() != GONE) {
            this.setVisibility(GONE);
        }
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking so onTick no longer updates this view after it leaves the window.
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            this.setVisibility(VISIBLE);
        }
    }
}
