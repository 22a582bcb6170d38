/*
 * Runs a popup for grabbing one red packet in a live room, built from a packet id and a live id.
 * Three panels share the layout: a start panel with grab and close buttons, a success panel that
 * shows the amount, and a failure panel. Grab spins the button and sends the grab request. Only
 * response code "000000" with fail_code 0 shows the success panel; any other code, a non-zero
 * fail_code or a failed request shows the failure panel. The close button and both result OK
 * buttons all end in hide, which reports code 114 to the listener.
 */
package com.rendador.yjc.main.live.view.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoRedBean;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class ZbRedPop extends BaseXPopup {
    private String packetId;
    private String liveId;
    private FrameLayout pop_zb_redst;
    private ImageView pop_zb_redst_ok;
    private ImageView pop_zb_redst_no;
    private FrameLayout pop_zb_redok;
    private TextView pop_zb_redok_price;
    private ImageView pop_zb_redok_ok;
    private FrameLayout pop_zb_redno;
    private ImageView pop_zb_redno_ok;
    private ObjectAnimator loadAnim;

    public ZbRedPop(Context context, Object... parems) {
        super(context, 2, parems);
    }

    @Override
    public void iniCreateData(Object... parems) {
        super.iniCreateData(parems);
        // parems must hold two Strings, packet id then live id; any other type fails the cast.
        packetId = (String) parems[0];
        liveId = (String) parems[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_zb_red;
    }

    @Override
    protected void initCreate() {
        super.initCreate();
        // Turns off the base popup's auto-hide; the close paths below end in an explicit hide().
        setAutoHide(false);
    }


    @Override
    protected void initView() {
        super.initView();
        pop_zb_redst = findViewById(R.id.pop_zb_redst);
        pop_zb_redst_ok = findViewById(R.id.pop_zb_redst_ok);
        pop_zb_redst_no = findViewById(R.id.pop_zb_redst_no);

        pop_zb_redok = findViewById(R.id.pop_zb_redok);
        pop_zb_redok_price = findViewById(R.id.pop_zb_redok_price);
        pop_zb_redok_ok = findViewById(R.id.pop_zb_redok_ok);

        pop_zb_redno = findViewById(R.id.pop_zb_redno);
        pop_zb_redno_ok = findViewById(R.id.pop_zb_redno_ok);

        // The start panel appears as soon as the views are bound.
        getRedestShow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_zb_redst_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // loadAnim is set before the request starts so both request callbacks can pause
                // the spin.
                loadAnim = XAnimatorTool.getAnimatorRotateAchievements(pop_zb_redst_ok);
                getHttp();
            }
        });

        pop_zb_redst_no.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // hide runs only after the 250 ms exit animation of the start panel finishes.
                XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int p, Object... params) {
                        hide();
                    }
                });
            }
        });

        pop_zb_redno_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both result OK buttons reuse the close path through performClick, so every close
                // goes through the same animate-then-hide steps.
                pop_zb_redst_no.performClick();
            }
        });


        pop_zb_redok_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                pop_zb_redst_no.performClick();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        // Every hide, from any button, notifies the listener with code 114.
        getListener().onCallback(114);
    }

    private void getRedestShow() {
        // Resets to the start panel only, fading it in over 250 ms.
        pop_zb_redok.setVisibility(View.GONE);
        pop_zb_redno.setVisibility(View.GONE);
        pop_zb_redst.setVisibility(View.VISIBLE);
        XAnimatorTool.setJianBianShow(pop_zb_redst, 250);
    }

    private void getRedokShow() {
        // The start panel animates out first; the panel swap happens in the animation callback,
        // then the success panel fades in.
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int p, Object... params) {
                pop_zb_redno.setVisibility(View.GONE);
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redok, 250);
            }
        });

    }

    private void getRednoShow() {
        // Same swap as getRedokShow, ending on the failure panel.
        XAnimatorTool.outZbAnim(pop_zb_redst, 250, new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int p, Object... params) {
                pop_zb_redst.setVisibility(View.GONE);
                pop_zb_redok.setVisibility(View.GONE);
                pop_zb_redno.setVisibility(View.VISIBLE);
                XAnimatorTool.setJianBianShow(pop_zb_redno, 250);

            }
        });
    }


    private void getHttp() {
        CommonApi.getGrab(packetId, liveId).submit(new RequestBack<ResponseData<VideoRedBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VideoRedBean> data) {
                // The spin stops before the panel changes, whatever the result.
                loadAnim.pause();
                String code = data.getCode();
                switch (code) {
                    case "000000":
                        // A success code alone is not enough: fail_code must also be 0, and only
                        // then is info.amount shown.
                        if (data.getContent().fail_code == 0) { //抢红包成功
                            pop_zb_redok_price.setText(data.getContent().info.amount);
                            getRedokShow();
                        }else {
                            getRednoShow();
                        }
                        break;
                    default:
                        getRednoShow();
                        break;
                }

            }

            @Override
            public void onFailed(ERR err) {
                // A failed request shows the failure panel just like a refused grab.
                loadAnim.pause();
                getRednoShow();
            }
        });
    }
}
