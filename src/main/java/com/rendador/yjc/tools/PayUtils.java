/*
 * Starts payments in external apps: WeChat app pay from server-provided JSON parameters, a WeChat
 * mini program, an Alipay link, or an Alipay mini program page. intentWxApi reports failure by
 * returning false. The other methods call PayListener.onFails with a message. onSuccess is never
 * called here.
 */
package com.rendador.yjc.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendador.yjc.bean.yxm.TopUpOrderInfo;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

/**
 * 拉起支付: 微信 App 支付 / 微信小程序 / 支付宝 / 支付宝小程序
 */
public class PayUtils {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_MINI_ID = "YOUR_MINI_PROGRAM_ID";
    private static final String ZFB_APP_ID = "YOUR_ALIPAY_APP_ID";

    public interface PayListener {
        void onSuccess();

        void onFails(String msg);
    }

    /**
     * 微信 App 支付: body 为服务端返回的支付参数 JSON
     * 返回 false 表示没能唤起微信
     */
    public static boolean intentWxApi(Activity activity, TopUpOrderInfo info) {
        // A null info or an empty body returns false before any parsing.
        if (info == null || TextUtils.isEmpty(info.getBody())) return false;
        try {
            // partnerid, prepayid, noncestr, timestamp and sign are required: a missing key makes
            // get return null, the chained call throws, and the catch returns false. appid and
            // package fall back to defaults.
            JsonObject json = JsonParser.parseString(info.getBody()).getAsJsonObject();
            PayReq req = new PayReq();
            req.appId = json.has("appid") ? json.get("appid").getAsString() : WX_APP_ID;
            req.partnerId = json.get("partnerid").getAsString();
            req.prepayId = json.get("prepayid").getAsString();
            req.packageValue = json.has("package") ? json.get("package").getAsString() : "Sign=WXPay";
            req.nonceStr = json.get("noncestr").getAsString();
            req.timeStamp = json.get("timestamp").getAsString();
            req.sign = json.get("sign").getAsString();
            // Created and registered with the same app id placed in the request, whether it came
            // from the response or the default.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
            api.registerApp(req.appId);
            // Returns false without sending if WeChat is not installed; otherwise the result is
            // sendReq's own boolean.
            if (!api.isWXAppInstalled()) return false;
            return api.sendReq(req);
        } catch (Exception e) {
            return false;
        }
    }

    //微信小程序支付
    public static void intentWX_XCX(Activity activity, String path, PayListener listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WX_MINI_ID;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // Only a false sendReq is reported; a successful launch gives no callback.
        if (!api.sendReq(req) && listener != null) {
            listener.onFails("打开微信失败");
        }
    }

    /**
     * 支付宝支付: body 为服务端返回的支付链接, 交给支付宝 (或浏览器) 打开
     */
    public static void intentZFBApi(Activity activity, String body, PayListener listener) {
        if (TextUtils.isEmpty(body)) {
            if (listener != null) listener.onFails("支付失败");
            return;
        }
        // startUri returns false when no installed app can open the link.
        if (!startUri(activity, body) && listener != null) {
            listener.onFails("打开支付宝失败");
        }
    }

    //支付宝小程序支付
    public static void intentZFB_XCX(Activity activity, String page, PayListener listener) {
        String url;
        try {
            // page is URL-encoded so that its own '?', '&' and '=' stay inside the page parameter,
            // e.g. pages/pay?id=1 becomes pages%2Fpay%3Fid%3D1. A null page becomes empty.
            url = "alipays://platformapi/startapp?appId=" + ZFB_APP_ID
                    + "&page=" + URLEncoder.encode(page == null ? "" : page, "UTF-8");
        } catch (Exception e) {
            if (listener != null) listener.onFails("支付失败");
            return;
        }
        if (!startUri(activity, url) && listener != null) {
            listener.onFails("打开支付宝失败");
        }
    }

    private static boolean startUri(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // would throw when no app handles the URI.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        activity.startActivity(intent);
        return true;
    }
}
