/*
 * Starts a payment for a channel code passed in the "type" extra and then, on most paths, closes
 * itself. initIntent validates the code; a negative value fails at once, and otherwise a
 * LoadingView is created before intentStartPay runs. Codes 263, 266 and 267 launch a mini program
 * directly, and every other code first calls CommonApi.superMember(type), then switches on the
 * same code to launch a WeChat mini program, the FUPaySDK, an Alipay scheme URI or a plain URL.
 * returnPaySuccess and returnPayFail both hide the loader if it exists and call finish(). The
 * activity registers with MyActivitys in onCreate and unregisters in onDestroy.
 */
package com.rendador.yjc.module.vip.welfare;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.toast.ToastUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.loading.LoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.module.coupon.cou_pay.GetPayBean;
import com.rendador.yjc.module.pay.bean.YsPayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WelfarePayActivity extends Activity {
    /**
     * type must be a numeric string such as "36", because initIntent runs it through
     * Integer.parseInt.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WelfarePayActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with MyActivitys.removeActivity in onDestroy, so the activity is tracked only
        // while it is alive.
        MyActivitys.addActivity(this);
        initIntent();
    }

    private String type = "-1";

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        // A negative code such as "-1" goes straight to returnPayFail and finishes before loadView
        // is created.
        if (Integer.parseInt(type) < 0) {
            returnPayFail();
        } else {
            // loadView is created before any payment path runs, so both returnPay methods can hide
            // it.
            loadView = new LoadingView(this);
            intentStartPay();
        }
    }

    private LoadingView loadView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyActivitys.removeActivity(this);
    }


    private String order_id;
    private boolean isPay;

    private void intentStartPay() {
        // These three codes return early without contacting the server, so order_id stays unset
        // for them.
        if (type.equals("263")) {
            // For a token T the path becomes
            // "pages/index/index?pay_type=263&orderId=&token=T&urlType=5&payType=1", with an empty
            // orderId.
            intentYLXCX("pages/index/index?pay_type=" + type + "&orderId=" + "" + "&token=" + MyApp.getInstance().getToken() + "&urlType=5&payType=1");
            return;
        } else if (type.equals("266")) {
            // The type value is used for both type and platform, e.g.
            // "...?&type=266&platform=266&token=T&urlType=5&payType=3".
            intentXCXHW("pages/index/index?&type=" + type + "&platform=" + type + "&token=" + MyApp.getInstance().getToken() + "&urlType=5&payType=3");
            return;
        } else if (type.equals("267")) {//支付宝小程序
            // The whole query is URL-encoded as one value, so "&type=267&platform=267" becomes
            // "%26type%3D267%26platform%3D267" and Alipay receives it inside the single page
            // parameter.
            StringBuilder query = new StringBuilder();
            query.append("&type=").append(type);
            query.append("&platform=").append(type);
            query.append("&token=").append(MyApp.getInstance().getToken());
            query.append("&urlType=").append(5);
            query.append("&payType=").append(3);

            try {
                StringBuilder url = new StringBuilder();
                url.append("alipays://platformapi/startapp?");
                url.append("appId=").append("YOUR_ALIPAY_APP_ID");
                url.append("&").append("page=").append("pages/index/index?" + URLEncoder.encode(query.toString(), "UTF-8"));
                intentZFBXCX(url);
            } catch (Exception e) {
                returnPayFail();
                LogUtils.e(e);
                return;
            }
            return;
        }

        // All other codes ask the server to create the order, and the fields read from GetPayBean
        // depend on the code.
        CommonApi.superMember(type)
                .submit(new RequestBack<ResponseData<GetPayBean>>() {
                    @Override
                    public void onSuccess(ResponseData<GetPayBean> data) {
                        // Only the code "000000" proceeds; any other code fails first and then
                        // shows the server's message.
                        if (data.getCode().equals("000000")) {
                            GetPayBean bean = data.getContent();
                            order_id = bean.order_id;

                            switch (type) {
                                case "32": {
                                    // Arguments are passed by position: cmbMiniAppId becomes the
                                    // mini program userName, cmbOrderId fills the cmbOrderId query
                                    // key, and bean.orderId fills orderId.
                                    intentCMBWx(bean.cmbMiniAppId, bean.cmbOrderId, bean.orderId, bean.encryptedTradeInfo, bean.merId, bean.encryptedCmbOrderId);
                                    break;
                                }

                                case "33": {
                                    openUriByIntent(WelfarePayActivity.this, data.getContent().code_url);
                                    break;
                                }
                                // Cases 36 and 37 copy the same ten order fields from the server
                                // bean; only the FUPayType differs, WX_MINI_PROGRAM here and
                                // ALIPAYJL in case 37.
                                case "36": {//富有微信小程序
                                    // 创建参数模型对象
                                    FUPayParamModel fuPayParamModel = new FUPayParamModel();
                                    fuPayParamModel.mchntCd = bean.mchntCd;
                                    fuPayParamModel.orderId = bean.orderId;
                                    fuPayParamModel.orderAmt = bean.orderAmt;
                                    fuPayParamModel.orderDate = bean.orderDate;
                                    fuPayParamModel.backNotifyUrl = bean.backNotifyUrl;
                                    fuPayParamModel.goodsName = bean.goodsName;
                                    fuPayParamModel.goodsDetail = bean.goodsDetail;
                                    fuPayParamModel.orderTmStart = bean.orderTmStart;
                                    fuPayParamModel.orderTmEnd = bean.orderTmEnd;
                                    fuPayParamModel.order_token = bean.order_token;
                                    fuPayParamModel.isHideQueryDialog = true;
                                    // 支付类型
                                    FUPayType payType = FUPayType.WX_MINI_PROGRAM;
                                    // 设定支付正式环境
                                    FUPaySDK.setPayEnvType(EnvType.PRO);

                                    // 调用支付
                                    FUPaySDK.startPayType(WelfarePayActivity.this, payType, fuPayParamModel, new FUPayCallBack() {
                                        @Override
                                        public void payResultCallBack(boolean isSuc, String code, String msg) {
                                            LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                        }
                                    });
                                    // returnPaySuccess runs as soon as startPayType returns,
                                    // without waiting for payResultCallBack, which only logs the
                                    // result.
                                    isPay = true;
                                    returnPaySuccess();
                                    break;
                                }
                                case "37": {//富有支付宝小程序
                                    // 创建参数模型对象
                                    FUPayParamModel fuPayParamModel = new FUPayParamModel();
                                    fuPayParamModel.mchntCd = bean.mchntCd;
                                    fuPayParamModel.orderId = bean.orderId;
                                    fuPayParamModel.orderAmt = bean.orderAmt;
                                    fuPayParamModel.orderDate = bean.orderDate;
                                    fuPayParamModel.backNotifyUrl = bean.backNotifyUrl;
                                    fuPayParamModel.goodsName = bean.goodsName;
                                    fuPayParamModel.goodsDetail = bean.goodsDetail;
                                    fuPayParamModel.orderTmStart = bean.orderTmStart;
                                    fuPayParamModel.orderTmEnd = bean.orderTmEnd;
                                    fuPayParamModel.order_token = bean.order_token;
                                    fuPayParamModel.isHideQueryDialog = true;
                                    // 支付类型
                                    FUPayType payType = FUPayType.ALIPAYJL;
                                    // 设定支付正式环境
                                    FUPaySDK.setPayEnvType(EnvType.PRO);

                                    // 调用支付
                                    FUPaySDK.startPayType(WelfarePayActivity.this, payType, fuPayParamModel, new FUPayCallBack() {
                                        @Override
                                        public void payResultCallBack(boolean isSuc, String code, String msg) {
                                            LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                        }
                                    });
                                    isPay = true;
                                    returnPaySuccess();
                                    break;
                                }
                                case "40": {
                                    // Code 40 gets an order from the server but takes no payment
                                    // action, so it ends as a failure.
                                    returnPayFail();
                                    break;
                                }
                                case "41": {
                                    // The server's paymentUrl is opened directly with ACTION_VIEW,
                                    // with no Alipay detection.
                                    openUriByIntent_yzf(WelfarePayActivity.this, bean.paymentUrl);
                                    break;
                                }

                                case "259": {//支付宝小程序扫码
                                    // The raw query "qrCode=<qrUrl>" is URL-encoded inside
                                    // startAliLite, not here.
                                    startAliLite(WelfarePayActivity.this, data.getContent().payData.appid, data.getContent().payData.path, "qrCode=" + data.getContent().payData.qrUrl);
                                    break;
                                }
                                case "260": {
                                    intentYS(data.getContent().payData);
                                    break;
                                }
                                case "262": {
                                    openUriByIntent(WelfarePayActivity.this, data.getContent().payYlData.qrCode);
                                    break;
                                }
                                default: {
                                    returnPayFail();

                                }
                            }
                            returnPayFail();
                        } else {
                            returnPayFail();
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request also closes the activity, and err.msg is shown after
                        // the close is requested.
                        returnPayFail();
                        ToastUtils.show(err.msg);
                    }

                    @Override
                    public void onStart() {

                    }
                });


    }

    private void intentXCXHW(String url) {
        // A successful sendReq here only sets isPay and does not call returnPaySuccess, so the
        // activity stays open; sendReq returning false fails with a long toast.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = url;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (api.sendReq(req)) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //支付宝
    public void intentZFBXCX(StringBuilder url) {
        // The ActivityNotFoundException from startActivity is not caught here; the caller's try
        // block handles it.
        Uri uri = Uri.parse(url.toString());
        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent1);
    }


    /**
     * The parameter names do not match the query keys: pid goes to orderId, orderId goes to
     * orderNumber, and payType goes to amount.
     */
    private void intentYLXCX(String pid, String orderId, String payType) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index?orderId=" + pid + "&orderNumber=" + orderId + "&amount=" + payType + "&urlType=2" + "&payType=1";
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (api.sendReq(req)) {
            isPay = true;
            returnPaySuccess();
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Takes a fully built path, such as the one from code 263, and sends it unchanged.
     */
    private void intentYLXCX(String urlChildren) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = urlChildren;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (api.sendReq(req)) {
            isPay = true;
            returnPaySuccess();
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Only the query is encoded; e.g. query "qrCode=abc" becomes "query=qrCode%3Dabc", appended
     * after "page=<pagePath>&". FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * intent.
     */
    public void startAliLite(Context context, String appid, String pagePath, String query) {
        try {
            StringBuffer url = new StringBuffer("alipays://platformapi/startapp?");
            url.append("appId=").append(appid);
            url.append("&").append("page=").append(pagePath).append("&");
            String encodeQuery = URLEncoder.encode(query, "UTF-8");
            url.append("query=").append(encodeQuery);
            Uri uri = Uri.parse(url.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            returnPaySuccess();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The target mini program comes from the server: ghid is the userName, and path plus "?q="
     * plus qrUrl is the page, e.g. "pages/pay" with qrUrl "abc" gives "pages/pay?q=abc".
     */
    private void intentYS(YsPayBean ysPayBean) {
        String path = ysPayBean.path;
        String query = "q=" + ysPayBean.qrUrl;
        path = path + "?" + query;

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ysPayBean.ghid; // 小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (api.sendReq(req)) {
            isPay = true;
            returnPaySuccess();
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    private void intentCMBWx(String pid, String orderId, String payType, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = pid; // 小程序原始id
        req.path = "pages/newPay/index?cmbOrderId=" + orderId + "&orderId=" + payType + "&encryptedTradeInfo=" + encryptedTradeInfo + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版


        // A successful send finishes through returnPaySuccess without setting isPay.
        if (!api.sendReq(req)) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        } else {
            returnPaySuccess();
        }
    }

    private void intentYZF_XCX(String pid, String orderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        // pid is sent as orderId and the second argument as amount, e.g. ("P1", "9.9") gives
        // "pages/index/index?urlType=1&orderId=P1&amount=9.9".
        req.path = "pages/index/index?urlType=1&" + "orderId=" + pid + "&amount=" + orderId;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (api.sendReq(req)) {
            isPay = true;
            returnPaySuccess();
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //跳支付宝页面(扫码)
    private void openUriByIntent(Context context, final String code_url) {
        // This early return only shows a toast; it neither sets isPay nor finishes, so the
        // activity stays open.
        if (context == null || code_url.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        // When an app handles alipays:, the code URL is passed through the saId/qrcode URI;
        // otherwise the code URL itself is opened with ACTION_VIEW.
        if (checkAliPayInstalled(this)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + code_url)));
            onRestart();
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(code_url)));
            onRestart();
        }
        isPay = true;
        returnPaySuccess();
    }

    //打开支付网址
    private void openUriByIntent_yzf(Context context, final String code_url) {
        if (context == null || code_url.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        // Opens the given URL with whatever app handles it, then closes through returnPaySuccess.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(code_url)));
        onRestart();
        isPay = true;
        returnPaySuccess();
    }

    private void openUriIntent(String alipayqr) {
        // Same pattern as openUriByIntent_yzf, but it takes no Context and uses this activity to
        // start the intent.
        if (alipayqr.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(alipayqr)));
        onRestart();
        isPay = true;
        returnPaySuccess();
    }

    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the alipays scheme,
        // which this method treats as Alipay not installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Hides the loader only if it was created, then finishes; no result is returned to the caller.
     */
    private void returnPaySuccess() {
        if (loadView != null) {
            loadView.hideAll();
        }
        finish();
    }

    // loadView is only created for a valid type, so it may still be null here
    private void returnPayFail() {
        if (loadView != null) {
            loadView.hideAll();
        }
        finish();
    }
}
