/*
 * Sets up the SDK in two stages. um_preInit runs with the application context and logging off.
 * push_init then records policy consent, runs the full init only once, and installs a click
 * handler that opens the launch page with the message's url.
 */
package com.rendador.yjc.tools.xx_tool.um;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.rendador.yjc.ui.activits.start.SplashActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟: 预初始化 (Application 中, 不采集) 与正式初始化 (同意隐私后进入主页)
 * 推送通道由友盟推送服务端提供; 点击通知时按消息的 url 从启动页打开 App (SplashActivity.start)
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
        // The init status check lets push_init run more than once without a second init; the click
        // handler is still set again on each call.
        if (!UMConfigure.getInitStatus()) {
            UMConfigure.init(app, UM_APPKEY, UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UM_PUSH_SECRET);
        }
        PushAgent.getInstance(app).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openUrl(Context context, UMessage msg) {
                // 通知栏点击不在页面中, 启动页面需新任务
                SplashActivity.start(new ContextWrapper(context) {
                    // Only startActivity is overridden; every other call passes through to the
                    // wrapped context.
                    @Override
                    public void startActivity(Intent intent) {
                        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, msg.url);
            }
        });
    }
}
