/*
 * Replacement of the Fuiou pay SDK (com.fuiou.pay.sdk.FUPaySDK): billing stand-in written for this
 * project from the app's calls. No pay service is present, so every payment is answered unpaid
 * (isSuc false) through the callback; nothing is ever charged or reported paid.
 */
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class FUPaySDK {

    /** Code given with the unpaid answer. */
    public static final String CODE_NO_PAY_SERVICE = "-1";
    public static final String MSG_NO_PAY_SERVICE = "pay service absent: this build has no Fuiou pay SDK, nothing was paid";

    private static String wxAppId;
    private static EnvType envType = EnvType.PRO;

    private FUPaySDK() {
    }

    public static void initWXApi(String appId) {
        wxAppId = appId;
    }

    public static void setPayEnvType(EnvType type) {
        envType = type;
    }

    /** Answers unpaid on the main thread, after the call returns. */
    public static void startPayType(Activity activity, FUPayType payType, FUPayParamModel model, final FUPayCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.payResultCallBack(false, CODE_NO_PAY_SERVICE, MSG_NO_PAY_SERVICE);
            }
        });
    }
}
