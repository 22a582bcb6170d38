package com.rendador.yjc.tools.xx_tool.um;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟: 预初始化 (Application 中, 不采集) 与正式初始化 (同意隐私后进入主页)
 * 推送通道由友盟推送服务端提供, 此处只做 SDK 初始化
 */
public class UmClass {

    private static final String UM_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UM_CHANNEL = "Umeng";
    private static final String UM_PUSH_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public static void um_preInit(Context context) {
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(context.getApplicationContext(), UM_APPKEY, UM_CHANNEL);
    }

    public static void push_init(Context context) {
        Context app = context.getApplicationContext();
        UMConfigure.submitPolicyGrantResult(app, true);
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(app, UM_APPKEY, UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UM_PUSH_SECRET);
        }
    }
}
