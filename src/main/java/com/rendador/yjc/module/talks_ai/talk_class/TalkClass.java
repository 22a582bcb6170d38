/*
 * Groups helpers for the AI talk screen: a lazily built shared instance, a sender test on
 * TalkBean, the record-audio permission flow, and three CommonApi requests whose RequestBack
 * results become OnHttpListener callbacks. The permission flow has two steps: isAudioPermission
 * checks and shows an explanation popup, and the popup's button calls iniPermission to ask the
 * system. The request helpers differ in what they report back, as noted at each.
 */
package com.rendador.yjc.module.talks_ai.talk_class;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.main.live.view.pop.XXPopup;
import com.rendador.yjc.main.new_home.bean.XPageData;
import com.rendador.yjc.module.talks_ai.bean.TalkBean;
import com.rendador.yjc.module.talks_ai.bean.TalkPostMsg;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import java.util.ArrayList;
import java.util.List;

public class TalkClass {
    private static TalkClass instance;

    /**
     * The null check is repeated under the class lock, so only one caller builds the instance;
     * initView runs on it before it is returned.
     */
    public static TalkClass getInstance() {
        if (instance == null) {
            synchronized (TalkClass.class) {
                if (instance == null) {
                    instance = new TalkClass();
                    instance.initView();
                }
            }
        }
        return instance;
    }

    public void initView() {


    }

    /**
     * send_type 0 means the message is mine; every other value, e.g. 1, returns false.
     */
    public boolean isMySender(TalkBean talkBean) {
        if (talkBean.send_type == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true at once when RECORD_AUDIO is held; otherwise it returns false without waiting
     * for the user, and the request starts only from the popup's click, so callers must check
     * again later.
     */
    public static boolean isAudioPermission(Context context) {

        if (!Tools.isPermissions(context, new String[]{android.Manifest.permission.RECORD_AUDIO})) {
            //提示用户需要录音权限
            XXPopup popup = new XXPopup(context, "即将使用录音\n需要使用录音权限读取语音数据", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission(context);
                }
            });

            popup.show();
            return false;
        } else {
            return true;
        }

    }

    public static void iniPermission(Context context) {
        // The cast requires context to be a FragmentActivity; a denial only shows a toast and
        // nothing is reported to the caller.
        PermissionX.init((FragmentActivity) context)
                .permissions(android.Manifest.permission.RECORD_AUDIO)

                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!allGranted) {

                            CmToast.showShort(context, "请开启录音权限");
                        }
                    }
                });
    }


    public static void getAITujHttp(OnAppListener.OnHttpListener listener) {
        CommonApi.getAiTab().submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {

                // Only a "000000" code reaches the listener, as type 100 with the strings; other
                // codes and failures give no callback at all.
                if (data.getCode().equals("000000")) {
                    listener.onCallback(100, data.getContent());

                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    public static void getAiDeepseekLishi(OnAppListener.OnHttpListener listener) {
        CommonApi.getAiDeepseekLishi().submit(new RequestBack<ResponseData<XPageData<TalkBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<TalkBean>> data) {
                // Both branches and onFailed answer type 100, so the caller always gets a list and
                // sees a failure only as an empty one.
                if (data.getContent() != null) {
                    listener.onCallback(100, data.getContent().data);
                } else {
                    listener.onCallback(100, new ArrayList<>());
                }
            }

            @Override
            public void onFailed(ERR err) {
                listener.onCallback(100, new ArrayList<>());
            }

            @Override
            public void onStart() {

            }
        });
    }

    /*
     *   发送ai对话消息
     * */
    public static void getAIPostMsg(TalkPostMsg bean, OnAppListener.OnHttpListener listener) {

        // Only bean.keyword is sent. Type 100 carries a non-empty list; null or empty content,
        // another code or a failed request all give 101 with no arguments.
        CommonApi.getAiPostMag(bean.keyword).submit(new RequestBack<ResponseData<List<TalkBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<TalkBean>> data) {
                if (data.getCode().equals("000000")) {
                    if (data.getContent() != null && !ListUtils.isEmpty(data.getContent())) {
                        listener.onCallback(100, data.getContent());
                    } else {
                        listener.onCallback(101);
                    }
                } else {
                    listener.onCallback(101);
                }
            }

            @Override
            public void onFailed(ERR err) {
                listener.onCallback(101);

            }

            @Override
            public void onStart() {

            }
        });

    }


}
