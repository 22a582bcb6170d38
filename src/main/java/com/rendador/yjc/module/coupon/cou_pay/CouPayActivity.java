/*
 * Runs one coupon payment for a chosen pay type. It creates the order on the server, then hands
 * the user to the matching external payer: a FUPaySDK flow, a WeChat or Alipay mini program, or a
 * URI opened in Alipay or by its own handler. It then learns the outcome by asking the server
 * whether order_id is paid. A launch sets isPay, and onResume turns that flag into one status
 * check when the user comes back; a 30-second timer from initIntent also checks once. Unpaid
 * answers go through cfsx, which retries and after three of them asks the user in a dialog.
 * Results end in returnPaySuccess, which posts an OrderPay event, or in returnPayFail; both finish
 * the activity.
 */
package com.rendador.yjc.module.coupon.cou_pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.dialog.DialogUI;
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
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.module.pay.bean.YsPayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CouPayActivity extends Activity {

    private CouPayBean couPayBean;
    /**
     * Pay type code as a string, set from the "type" extra; a negative value fails at once,
     * otherwise it selects the branch in intentStartPay.
     */
    private String type = "-1";
    /**
     * Retries left before the "paid?" dialog: cfsx lowers it by one per unpaid check and shows the
     * dialog when it reaches 0, and the dialog's right button resets it to 3.
     */
    private int setPay = 3;
    /**
     * Set once the dialog is shown, so onResume stops starting checks and the dialog's answer
     * decides what follows.
     */
    private boolean isLogShow;
    /**
     * Set after an external payer is launched; onResume clears it and runs one status check, so
     * each return from the payer triggers at most one check.
     */
    private boolean isPay;
    /**
     * Server order id from the create response; getIsPay does nothing while it is empty, and the
     * mini program query strings pass it as orderId.
     */
    private String order_id;
    private LoadingView loadView;
    /**
     * Posts the delayed status checks; onDestroy removes every pending one so none runs after the
     * activity is gone.
     */
    private final Handler handler = new Handler();

    /**
     * The order request travels as a Serializable extra under "CouPayPop" and the pay type string
     * under "type", the keys initIntent reads back.
     */
    public static void start(Context context, CouPayBean couPayBean, String type) {
        Intent intent = new Intent(context, CouPayActivity.class);
        intent.putExtra("CouPayPop", couPayBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in MyActivitys; onDestroy removes it again, so the two calls must stay paired.
        MyActivitys.addActivity(this);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            couPayBean = (CouPayBean) intent.getSerializableExtra("CouPayPop");
        }
        // A negative type finishes before loadView exists, which is why returnPayFail null-checks
        // loadView.
        if (Integer.parseInt(type) < 0) {
            returnPayFail();
        } else {
            loadView = new LoadingView(this);
            intentStartPay();
        }
        // One status check 30 seconds after start, which also covers payers that never set isPay,
        // such as the Alipay link for type 267; getIsPay returns at once if no order id was stored
        // by then.
        handler.postDelayed(this::getIsPay, 30000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isPay before the check keeps a later resume from querying again, and isLogShow
        // stops checks while the dialog waits for an answer.
        if (isPay && !isLogShow) {
            isPay = false;
            if (!loadView.isShowing()) loadView.show();
            getIsPay();
        }
    }


    /**
     * Creates the order from couPayBean with the loader shown. On the success code it keeps
     * order_id and opens the payer for type. On any other code or a failed request it toasts the
     * message and finishes.
     */
    private void intentStartPay() {
        loadView.show();
        CommonApi.InvestmentPromotionPaymentMore(couPayBean).submit(new RequestBack<ResponseData<GetPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<GetPayBean> data) {
                if (data.getCode().equals("000000")) {
                    GetPayBean getPayBean = data.getContent();
                    // Stored before dispatch because getIsPay and the mini program query strings
                    // for 263, 266 and 267 read it.
                    order_id = getPayBean.order_id;
                    // A type with no case here launches nothing, so only the 30-second check then
                    // queries the order.
                    switch (type) {
                        case "36": {
                            /** 微信支付 */
                            FUPayParamModel fuPayParamModel = new FUPayParamModel();
                            fuPayParamModel.mchntCd = getPayBean.mchntCd;
                            fuPayParamModel.orderId = getPayBean.orderId;
                            fuPayParamModel.orderAmt = getPayBean.orderAmt;
                            fuPayParamModel.orderDate = getPayBean.orderDate;
                            fuPayParamModel.backNotifyUrl = getPayBean.backNotifyUrl;
                            fuPayParamModel.goodsName = getPayBean.goodsName;
                            fuPayParamModel.goodsDetail = getPayBean.goodsDetail;
                            fuPayParamModel.orderTmStart = getPayBean.orderTmStart;
                            fuPayParamModel.orderTmEnd = getPayBean.orderTmEnd;
                            fuPayParamModel.order_token = getPayBean.order_token;
                            fuPayParamModel.isHideQueryDialog = true;
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            FUPaySDK.startPayType(CouPayActivity.this, FUPayType.WX_MINI_PROGRAM, fuPayParamModel, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                            // The status check on return decides the outcome. The SDK callback
                            // result is only logged and does not change the outcome.
                            isPay = true;
                        }
                        break;

                        // Passes the CMB fields in intentCMBWx's parameter order: mini program id,
                        // CMB order id, order id, encrypted trade info, merchant id, encrypted CMB
                        // order id.
                        case "32": {
                            /** 招行微信小程序 */
                            intentCMBWx(getPayBean.cmbMiniAppId, getPayBean.cmbOrderId, getPayBean.orderId, getPayBean.encryptedTradeInfo, getPayBean.merId, getPayBean.encryptedCmbOrderId);
                        }
                        break;

                        case "37": {
                            /** 支付宝计联 */
                            FUPayParamModel fuPayParamModel = new FUPayParamModel();
                            fuPayParamModel.mchntCd = getPayBean.mchntCd;
                            fuPayParamModel.orderId = getPayBean.orderId;
                            fuPayParamModel.orderAmt = getPayBean.orderAmt;
                            fuPayParamModel.orderDate = getPayBean.orderDate;
                            fuPayParamModel.backNotifyUrl = getPayBean.backNotifyUrl;
                            fuPayParamModel.goodsName = getPayBean.goodsName;
                            fuPayParamModel.goodsDetail = getPayBean.goodsDetail;
                            fuPayParamModel.orderTmStart = getPayBean.orderTmStart;
                            fuPayParamModel.orderTmEnd = getPayBean.orderTmEnd;
                            fuPayParamModel.order_token = getPayBean.order_token;
                            fuPayParamModel.isHideQueryDialog = true;
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            FUPaySDK.startPayType(CouPayActivity.this, FUPayType.ALIPAYJL, fuPayParamModel, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                            // As in case 36, the status check on return decides the outcome.
                            isPay = true;
                        }
                        break;

                        // Types 33 and 262 go through openUriByIntent, which sets isPay only for a
                        // non-empty URI.
                        case "33": {
                            /** 支付宝 */
                            openUriByIntent(CouPayActivity.this, data.getContent().code_url);
                        }
                        break;

                        // payData carries the mini program id (ghid), page path and QR URL that
                        // intentYS joins.
                        case "260": {
                            /** 银盛 */
                            intentYS(data.getContent().payData);
                        }
                        break;

                        // When no app handles the alipays URI, startActivity throws
                        // ActivityNotFoundException and the payment ends here; this branch sets no
                        // isPay, so on success only the 30-second check queries the order.
                        case "259": {
                            /** 支付宝原生小程序 */
                            try {
                                startAliLite(CouPayActivity.this, data.getContent().payData.appid, data.getContent().payData.path, "qrCode=" + data.getContent().payData.qrUrl);
                            } catch (ActivityNotFoundException e) {
                                returnPayFail();
                                LogUtils.e(e);
                            }
                        }
                        break;

                        case "262": {
                            /** 银联扫码 */
                            openUriByIntent(CouPayActivity.this, data.getContent().payYlData.qrCode);
                        }
                        break;

                        // platform comes from couPayBean.platform, which CouPayPop sets to the
                        // same type, and both amount and money carry price; values are joined as
                        // they are, with no URL encoding.
                        case "263": {
                            /** 银联小程序 */
                            String str = "pages/index/index?cash_id=" + couPayBean.cash_id
                                    + "&coupon_category_id=" + couPayBean.coupon_category_id
                                    + "&type=" + couPayBean.type
                                    + "&platform=" + couPayBean.platform
                                    + "&token=" + MyApp.getInstance().getToken()
                                    + "&amount=" + couPayBean.price
                                    + "&money=" + couPayBean.price
                                    + "&orderId=" + order_id
                                    + "&urlType=" + "4"
                                    + "&payType=" + "1";
                            intentYLXCX(str);
                        }
                        break;

                        // Same query as type 263 but with platform taken from type, orderNumber
                        // added and payType "3", launched through intentXCXHW.
                        case "266": {
                            String str = "pages/index/index?cash_id=" + couPayBean.cash_id
                                    + "&coupon_category_id=" + couPayBean.coupon_category_id
                                    + "&type=" + couPayBean.type
                                    + "&platform=" + type
                                    + "&token=" + MyApp.getInstance().getToken()
                                    + "&amount=" + couPayBean.price
                                    + "&money=" + couPayBean.price
                                    + "&orderId=" + order_id
                                    + "&orderNumber=" + getPayBean.orderNumber
                                    + "&urlType=" + "4"
                                    + "&payType=" + "3";
                            intentXCXHW(str);
                        }
                        break;

                        case "267": {

                            StringBuilder strBuilder = new StringBuilder();
                            // Inner query for the Alipay mini program page; it is encoded as a
                            // whole below, so its & and = stay inside the page value.
                            strBuilder.append("orderId=").append(order_id)
                                    .append("&coupon_category_id=").append(couPayBean.coupon_category_id)
                                    .append("&type=").append(type)
                                    .append("&platform=").append(type)
                                    .append("&token=").append(MyApp.getInstance().getToken())
                                    .append("&orderNumber=").append(getPayBean.orderNumber)
                                    .append("&amount=").append(couPayBean.price)
                                    .append("&money=").append(couPayBean.price)
                                    .append("&urlType=").append(4)
                                    .append("&payType=").append(3);

                            try {
                                // Example: "orderId=5&type=267" encodes to
                                // "orderId%3D5%26type%3D267", giving
                                // page=pages/index/index?orderId%3D5%26type%3D267 in the outer
                                // URI.
                                StringBuilder urlBuilder = new StringBuilder("alipays://platformapi/startapp?");
                                urlBuilder.append("appId=")
                                        .append("YOUR_ALIPAY_APP_ID")
                                        .append("&page=")
                                        .append("pages/index/index?" + URLEncoder.encode(strBuilder.toString(), "UTF-8"));
                                intentZFBXCX(urlBuilder);
                                break;
                            } catch (Exception e) {
                                // Catches both an encoding error and an ActivityNotFoundException
                                // thrown by startActivity inside intentZFBXCX, and ends the
                                // payment.
                                returnPayFail();
                                LogUtils.e(e);
                            }
                        }
                        break;

                    }
                } else {
                    returnPayFail();
                    ToastUtils.show(data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed create request finishes without any status check, since order_id is
                // still empty.
                returnPayFail();
                ToastUtils.show(err.msg);
            }
        });
    }

    /**
     * A successful sendReq sets isPay so onResume checks the order on return; a false result
     * finishes at once with a toast.
     */
    private void intentXCXHW(String str) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = str; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (api.sendReq(req)) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Opens the alipays URI for type 267. Unlike the other launchers it neither sets isPay nor
     * catches, so the caller handles exceptions and only the 30-second check queries the order.
     */
    public void intentZFBXCX(StringBuilder urlBuilder) {
        Uri uri = Uri.parse(urlBuilder.toString());
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    /**
     * Same launch as intentXCXHW. It only sets isPay, so the status check on return decides
     * the outcome.
     */
    private void intentYLXCX(String str) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = str; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (api.sendReq(req)) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    public static void startAliLite(Context context, String mPpId, String aLiUrl, String url) {
        try {
            StringBuffer stringBuffer = new StringBuffer("alipays://platformapi/startapp?")
                    .append("appId=")
                    .append(mPpId)
                    .append("&")
                    .append("page=")
                    .append(aLiUrl)
                    .append("&");
            String param = URLEncoder.encode(url, "UTF-8");
            stringBuffer.append("query=").append(param);
            Uri uri = Uri.parse(stringBuffer.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Launches the mini program named by ghid with qrUrl appended unencoded as q. For example,
     * path "p/a" and qrUrl "x" give "p/a?q=x". Like intentXCXHW, it only sets isPay, so the
     * status check on return decides the outcome.
     */
    private void intentYS(YsPayBean ysPayBean) {
        String url = ysPayBean.path + "?q=" + ysPayBean.qrUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ysPayBean.ghid; // 填小程序原始id
        req.path = url; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (api.sendReq(req)) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Launches the mini program named by mPpId at pages/newPay/index, with the order and encrypted
     * fields joined unencoded into the query; sendReq's result decides between setting isPay and
     * finishing, as in intentXCXHW.
     */
    private void intentCMBWx(String mPpId, String cmbOrderId, String orderId, String str, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = mPpId;
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId
                + "&encryptedTradeInfo=" + str + "&merId=" + merId
                + "&encryptedCmbOrderId=" + encryptedCmbOrderId; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        if (api.sendReq(req)) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    private void openUriByIntent(Context context, String uri) {
        // An empty URI launches nothing and leaves isPay unset, so only the 30-second check can
        // follow.
        if (context != null && !uri.isEmpty()) {
            //判断是否有安装支付宝
            if (checkAliPayInstalled(this)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + uri)));
                onRestart();
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                onRestart();
            }
            isPay = true;
        } else {
            ToastUtils.show("支付失败");
        }
    }

    /**
     * True when some installed activity resolves a VIEW intent for the alipays scheme; it only
     * checks resolution and starts nothing.
     */
    private boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * Asks the server whether order_id is paid. An is_pay value other than empty or "0" succeeds.
     * "0", empty or a non-success response code counts as unpaid and goes to cfsx for a retry or
     * the dialog. A failed request finishes as a failure with a toast.
     */
    private void getIsPay() {
        // Guards the 30-second check, which can fire before the create request stored an id.
        if (TextUtils.isEmpty(order_id)) return;
        CommonApi.buildPayOrderApi(order_id).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {
                //上传请求参前
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode().equals("000000")) {
                    String str = data.getContent().get("is_pay");
                    if (TextUtils.isEmpty(str) || str.equals("0")) {
                        cfsx();
                    } else {
                        returnPaySuccess();
                    }
                } else {
                    cfsx();
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(CouPayActivity.this, "支付失败");
            }
        });
    }

    /**
     * Counts down unpaid checks. From 3, the first unpaid result gives 2 and a retry after 1 s,
     * the second gives 1 and another retry, and the third gives 0 and the dialog. A value below 1
     * is pinned to 0, so a later unpaid check reopens the dialog instead of going negative.
     */
    private void cfsx() {
        if (setPay == -100)
            return;
        if (setPay < 1) {
            setPay = 0;
        } else {
            setPay -= 1;
        }
        if (setPay == 0) {
            // Hides the loader and sets isLogShow so the dialog, not onResume, decides what
            // happens next.
            loadView.hideAll();
            isLogShow = true;
            DialogUI.createHint(CouPayActivity.this,
                    "温馨提示", "订单是否已支付？",
                    "未支付", "已支付", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            // Left button: the order is treated as unpaid and the payment ends as
                            // a failure.
                            isPay = false;
                            returnPayFail();
                            loadView.hideAll();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            isPay = false;
                            // Re-arms only while the counter is still 0, then restarts the
                            // three-check cycle with a fresh check.
                            if (setPay > 0)
                                return;
                            setPay = 3;
                            if (!loadView.isShowing()) loadView.show();
                            getIsPay();
                        }
                    });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getIsPay();
                }
            }, 1000);
        }
    }

    /**
     * Posts OrderPay to EventBus subscribers before finishing; loadView needs no null check
     * because a stored order_id means intentStartPay created it.
     */
    private void returnPaySuccess() {
        EventBus.getDefault().post(new OrderPay(0, "0"));
        loadView.hideAll();
        finish();
    }

    private void returnPayFail() {
        if (loadView != null) loadView.hideAll();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 30-second and 1-second checks so none runs getIsPay on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        MyActivitys.removeActivity(this);
    }
}
