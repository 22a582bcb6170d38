/*
 * Starts watching a live broadcast: it asks the server whether a broadcast is on, fetches its
 * details, and opens either the player or the live list. One shared instance keeps an optional
 * loading view that is shown before each request and hidden when the response arrives. isGoLive
 * falls back to the live list on any error or empty result, while startLive may first ask for a
 * nickname through a popup before handing the details to LiveClass and opening the play activity.
 */
package com.rendador.yjc.main.live_three.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.loading.BaseLoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.bean.VideoDelBean;
import com.rendador.yjc.main.live.live_tool.LiveClass;
import com.rendador.yjc.main.live_three.TLivePayActivity;
import com.rendador.yjc.main.live_three.pay_list.TNewLiveListActivity;
import com.rendador.yjc.main.live_three.pop.LiveNinamkPop;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

public class LiveTools {
    /**
     * Created lazily on the first getInstance call and then reused, so the loading view it holds
     * is shared by every caller until it is replaced.
     */
    private static LiveTools instance;
    private BaseLoadingView mBaseLoadingView;

    public static LiveTools getInstance() {
        if (instance == null) {
            instance = new LiveTools();
        }
        return instance;
    }

    public void setLoading(BaseLoadingView baseLoadingView) {
        this.mBaseLoadingView = baseLoadingView;
    }

    //直播是否开播


    public void isGoLive(Context context, BaseLoadingView baseLoadingView) {
        setLoading(baseLoadingView);
        isGoLive(context);
    }

    public void isGoLive(Context context) {
        showLoadingView();
        CommonApi.getGoLive().submit(new RequestBack<ResponseData<Integer>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Integer> result) {
                hideLoadingView();
                // A success code with a positive content value is taken as a live id, for example
                // content 42 becomes the string "42" for startLive; zero, negative or error
                // results open the live list instead.
                if (result.getCode().equals("000000")) {
                    if (result.getContent() > 0) {
                        String id = result.getContent() + "";
                        startLive(context, id);
                    } else {
                        TNewLiveListActivity.start(context);
                    }
                } else {
                    TNewLiveListActivity.start(context);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                TNewLiveListActivity.start(context);
            }
        });
    }

    //-播放直播
    public void startLive(Context context, String id) {
        showLoadingView();
        CommonApi.getliveinfo(id).submit(new RequestBack<ResponseData<VideoDelBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<VideoDelBean> result) {
                hideLoadingView();
                if (result.getCode().equals("000000")) {
                    final VideoDelBean bean = result.getContent();
                    // Playback needs a non-null bean, status 1 and a non-empty FLV play URL; if
                    // any check fails nothing else happens, and the loading view is already
                    // hidden.
                    if (bean != null && bean.status == 1 && !TextUtils.isEmpty(bean.url.play_flv)) {
                        if (bean.is_set_nickname && !TextUtils.isEmpty(bean.user_nickname)) {
                            startPlay(context, bean);
                        } else {
                            // Without a set nickname, a nickname popup is shown on the application
                            // context, and playback starts only after it reports the chosen name
                            // in args[0].
                            BaseXPopup baseXPopup = new LiveNinamkPop(MyApp.getInstance());
                            baseXPopup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                                @Override
                                public void onCallback(int position, Object... args) {
                                    bean.user_nickname = (String) args[0];
                                    startPlay(context, bean);
                                }
                            });
                            baseXPopup.show();
                        }
                    }
                } else {
                    CmToast.showLong(context, result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // Unlike isGoLive, a failure here stays on the current screen and only shows the
                // error message.
                CmToast.showLong(context, err.msg);
                hideLoadingView();
            }
        });
    }

    private void startPlay(Context context, VideoDelBean bean) {
        // The bean reaches the play screen through the LiveClass singleton, since the activity is
        // started with only a context, so it must be set before the start call.
        LiveClass.getInstance().setData(bean);
        LiveClass.getInstance().setFM(true);
        TLivePayActivity.start(context);
    }


    public void showLoadingView() {
        // Both helpers do nothing without a loading view and only change visibility when it
        // differs, so repeated calls are harmless.
        if (mBaseLoadingView != null) {
            if (mBaseLoadingView.getVisibility() != View.VISIBLE)
                mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView != null) {
            if (mBaseLoadingView.getVisibility() == View.VISIBLE)
                mBaseLoadingView.setVisibility(View.GONE);
        }
    }
}
