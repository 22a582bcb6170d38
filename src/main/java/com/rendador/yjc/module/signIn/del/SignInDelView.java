/*
 * Runs a browse-for-reward banner. getShowHttp fetches a SignDelBean for a goods id, and showTime
 * decides whether to show the view and starts a per-second countdown of browse_time. showEnd then
 * switches the view to its finished state and, if the reward is not yet received, requests the
 * coupons and opens PopDelSign with the money. The bean is shared in the sindelgBean field, which
 * the countdown rewrites on each tick and showEnd reads. The view starts hidden, and both hide and
 * onDetachedFromWindow stop the timer.
 */
package com.rendador.yjc.module.signIn.del;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.time.CountDownTimerSupport;
import com.rendador.yjc.tools.time.OnCountDownTimerListener;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

public class SignInDelView extends BaseXViewGroup {
    private TextView view_sindel_or;
    private TextView view_sindel_time;
    private TextView view_sindel_but;
    private ImageView view_sindel_clear;
    private ImageView view_sindel_ok;
    private CountDownTimerSupport mTimer;
    /**
     * Last bean from getShowHttp, or an empty one after an error; showEnd and getOkHttp read it,
     * so they can only run after showTime has set it.
     */
    private SignDelBean sindelgBean;

    public SignInDelView(@NonNull Context context) {
        super(context);
    }

    public SignInDelView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInDelView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SignInDelView(@NonNull Context context, AttributeSet attrs
            , int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_sindel_or = findViewById(R.id.view_sindel_or);
        view_sindel_time = findViewById(R.id.view_sindel_time);
        view_sindel_but = findViewById(R.id.view_sindel_but);
        view_sindel_clear = findViewById(R.id.view_sindel_clear);
        view_sindel_ok = findViewById(R.id.view_sindel_ok);
        // Starts gone; only a bean with is_browse true makes it visible, through showTime.
        hide();
    }


    public void initListener() {
        super.initListener();
        view_sindel_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            }
        });
        view_sindel_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                hide();
            }
        });
    }

    /**
     * Any failure or non-success code is replaced by a fresh SignDelBean whose is_browse defaults
     * to false, so showTime hides the view instead of leaving it in its last state.
     */
    public void getShowHttp(String goodId) {
        CommonApi.buildBrowse(goodId).submit(new RequestBack<ResponseData<SignDelBean>>() {
            @Override
            public void onSuccess(ResponseData<SignDelBean> bean) {
                // The literal "000000" is the only code handled as success here.
                if (bean.getCode().equals("000000")) {
                    sindelgBean = bean.getContent();
                    showTime(sindelgBean);
                } else {
                    sindelgBean = new SignDelBean();
                    showTime(sindelgBean);
                }
            }

            @Override
            public void onFailed(ERR err) {
                sindelgBean = new SignDelBean();
                showTime(sindelgBean);
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void getOkHttp() {
        // Only reached from showEnd when is_receive is false. On the success code the popup gets
        // the bean's money, other codes leave the view as it is, and a network failure hides it.
        CommonApi.buildGetCoupon(sindelgBean.couponId).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> bean) {
                if (bean.getCode().equals("000000")) {
                    new PopDelSign(getContext(), sindelgBean.money).show();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hide();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field, and the timer
     * callback writes through SignInDelView.this so the remaining seconds are kept in the stored
     * bean.
     */
    private void showTime(SignDelBean sindelgBean) {
        if (sindelgBean == null) {
            return;
        }
        if (sindelgBean.is_browse) {
            show();
            // Already received, or no time left, skips the countdown and goes straight to the
            // finished state; for example browse_time 0 with is_receive false still calls showEnd,
            // which then requests the coupons.
            if (sindelgBean.is_receive || sindelgBean.browse_time <= 0) {
                showEnd();
            } else {

                view_sindel_time.setVisibility(VISIBLE);
                view_sindel_clear.setVisibility(GONE);
                view_sindel_or.setVisibility(GONE);
                view_sindel_but.setText("浏览页面");

                if (sindelgBean.browse_time > 0) {
                    // An earlier timer is reset before the field is overwritten, since afterwards
                    // it could no longer be reached to stop it.
                    if (mTimer != null) {
                        mTimer.reset();
                    }
                    // Seconds become milliseconds with a one-second tick, so browse_time 15 gives
                    // a 15000 ms countdown.
                    mTimer = new CountDownTimerSupport(sindelgBean.browse_time * 1000, 1000L);
                    mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // With 14000 ms remaining, seconds is 14 and the label reads 14s, and
                            // the bean's browse_time is set to 14 as well.
                            long seconds = millisUntilFinished / 1000;
                            LogUtils.e(seconds);
                            SignInDelView.this.sindelgBean.browse_time = (int) millisUntilFinished / 1000;
                            view_sindel_time.setText(seconds + "s");
                        }

                        @Override
                        public void onFinish() {
                            // Reaching zero moves to the finished state, and that is what triggers
                            // the coupon request.
                            showEnd();
                        }

                        @Override
                        public void onCancel() {
                            hide();
                        }
                    });
                    mTimer.start();
                }

            }
        } else {
            hide();
        }
    }

    /**
     * Switches the label and the close button from the countdown layout. The coupon request is
     * skipped when the bean says the reward is already received, so showEnd for a received bean
     * only redraws.
     */
    private void showEnd() {
        show();
        view_sindel_time.setVisibility(GONE);
        view_sindel_clear.setVisibility(VISIBLE);
        view_sindel_or.setVisibility(VISIBLE);
        view_sindel_but.setText("浏览完成");
        if (!sindelgBean.is_receive) {
            getOkHttp();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_signln_del;
    }

    public void hide() {
        // Visibility is checked first to avoid a redundant setVisibility call; the timer is
        // stopped even when the view was already gone.
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
        if (mTimer != null) {
            mTimer.stop();
        }
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, as hide does.
        if (mTimer != null) {
            mTimer.stop();
        }
    }

}
