/*
 * A lucky-bag entry for the current live room that stays hidden until a fetch finds an active bag.
 * upData calls getHttpData, which loads the bag for the room id in LiveClass's data. It stores the
 * bag both here and on that shared data, and sets the label to "participated" or "join now". A tap
 * ignores a missing bag or id 0, shows a wait notice while status is 0, and otherwise opens
 * LiveFudaiPop, whose string result is passed on as type 100. lingQuFudai claims the bag kept on
 * LiveClass's data and then always fetches again to refresh the view.
 */
package com.rendador.yjc.main.live_three.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_three.bean.FudaiBean;
import com.rendador.yjc.main.live_three.pop.LiveFudaiOkPop;
import com.rendador.yjc.main.live_three.pop.LiveFudaiPop;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.XToastUtils;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;
import com.rendador.yjc.tools.xx_tool.xxbase.XXDialogPop;

import razerdp.util.KeyboardUtils;

public class LiveFudaiView extends BaseXViewGroup {
    private RelativeLayout fudai_ok;
    private TextView fudai_txt;

    private FudaiBean fudaiBean;
    public LiveFudaiView(@NonNull Context context) {
        super(context);
    }
    public LiveFudaiView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFudaiView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveFudaiView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        fudai_ok = findViewById(R.id.fudai_ok);
        fudai_txt = findViewById(R.id.fudai_txt);
        // The view starts hidden; only a successful fetch with content shows it.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        fudai_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (fudaiBean==null){
                    return;
                }
                if (fudaiBean.id==0){
                    return;
                }
                if (fudaiBean.status==0){
                    new XXDialogPop(getContext())
                            .setDialog("福袋暂未发放,请耐心等待", "知道了",new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int type, Object... args) {

                                }
                            }).show();
                    return;
                }
                KeyboardUtils.close((Activity) getContext());
                BaseXPopup layoutPop = new LiveFudaiPop(getContext(),fudaiBean);
                layoutPop.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int type, Object... args) {
                        // The popup must send a String as its first argument, or the cast throws.
                        String msg = (String) args[0];
                        //这里触发发消息给直播间
                        getListener().onCallback(100,msg);
                    }
                });
                layoutPop.show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_fudai;
    }


    public void upData() {
        getHttpData();
    }

    private void getHttpData(){
        // LiveClass's data must already be set, because its id is read without a null check.
        CommonApi.getFudaiDetail(LiveClass.getInstance().getData().id).submit(new RequestBack<ResponseData<FudaiBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<FudaiBean> response) {
                // Any code other than the one compared here, a null content or a failed request
                // hides the view. The stored bag is replaced only when the code matches, and it
                // may become null.
                if (response.getCode().equals("000000")){
                    fudaiBean = response.getContent();
                    // The shared copy on LiveClass's data is the one lingQuFudai later claims.
                    LiveClass.getInstance().getData().fudaiBean = fudaiBean;
                    if (response.getContent()!=null){
                        setVisibility(VISIBLE);
                        if (response.getContent().is_participation){
                            fudai_txt.setText("参与成功");
                        }else {
                            fudai_txt.setText("立即参与");
                        }
                    }else {
                        setVisibility(GONE);
                    }
                }else {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onFailed(ERR err) {
                setVisibility(GONE);
            }
        });
    }

    //抢福袋了
    public void lingQuFudai() {
        // With no bag on the shared data, nothing is sent.
        if (LiveClass.getInstance().getData().fudaiBean==null){
            return;
        }
        CommonApi.getFudaiSend(LiveClass.getInstance().getData().fudaiBean.id,LiveClass.getInstance().getData().fudaiBean.command).submit(new RequestBack<ResponseData<FudaiBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<FudaiBean> response) {
                if (response.getCode().equals("000000")){
                    //领取成功
                    new LiveFudaiOkPop(getContext()).show();
                    // Clearing the shared bag after a successful claim makes a repeat claim return
                    // early until the next fetch stores one again.
                    LiveClass.getInstance().getData().fudaiBean = null;
                }else {
                    XToastUtils.show(response.getMessage());
                }
                // The fetch runs on success and on any other code, so the label and visibility
                // always follow the server's latest state.
                getHttpData();
            }

            @Override
            public void onFailed(ERR err) {
                // A failed claim also triggers a fetch.
                getHttpData();
            }
        });
    }
}
