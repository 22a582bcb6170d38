/*
 * Starts payment of an ERP debt bill through the channel named by a numeric type code, then polls
 * the server for the result and closes. Types 263, 266 and 267 open a mini program straight away
 * with a query built from the LoansBean; other types first call CommonApi.erpOfflinePay and launch
 * what the returned GetPayBean describes. Launches other than type 267 set isPay, and the next
 * onResume turns it into a getIsPay chain that cfsx continues or ends with a dialog. A paid answer
 * posts an OrderPay event and finishes; returnPayFail finishes without one.
 */
package com.rendador.yjc.module.erp.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.rendador.yjc.module.coupon.cou_pay.GetPayBean;
import com.rendador.yjc.module.erp.bean.LoansBean;
import com.rendador.yjc.module.pay.bean.YsPayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;

public class ErpPayActivity extends Activity {
    /**
     * 支付方式
     */
    private String type = "-1";
    /**
     * Stays "0" for types 263, 266 and 267, which put it into their query before any server call;
     * other types replace it with GetPayBean.orderId once erpOfflinePay succeeds.
     */
    private String order_id = "0";

    /**
     * The bill being paid, read from the Intent; its billno keys both server calls and its jiesje
     * is the amount placed in the mini program queries.
     */
    private LoansBean loansBean;
    /**
     * Created only when the type is not negative, so it is still null if onCreate closes the
     * screen at once.
     */
    private LoadingView loadView;
    /**
     * Runs the delayed status checks on the main thread; onDestroy clears all of its callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * Marks that a payment app or mini program was launched; onResume consumes it, so each launch
     * starts at most one polling chain.
     */
    private boolean isPay = false;
    /**
     * Set when the "paid?" dialog appears and not cleared anywhere in this class, so from then on
     * onResume never starts polling.
     */
    private boolean isLogShow;
    /**
     * Retry budget for cfsx: from 3 it drops to 2, 1 and 0 on three unpaid answers, giving two
     * one-second retries and then the dialog; -100 makes cfsx return at once.
     */
    private int setPay = 3;

    /**
     * The type is passed as a string but initIntent parses it as an int, so callers must pass a
     * numeric code such as "33".
     */
    public static void start(Context context, String type, LoansBean loansBean) {
        Intent intent = new Intent(context, ErpPayActivity.class);
        intent.putExtra("loansBean", loansBean);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the app-wide activity list; onDestroy removes it again.
        MyActivitys.addActivity(this);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            loansBean = (LoansBean) intent.getSerializableExtra("loansBean");
        }
        // A negative type, such as "-1", closes the screen before any loading view is created or
        // any payment is launched.
        if (Integer.parseInt(type) < 0) {
            returnPayFail();
        } else {
            loadView = new LoadingView(this);
            intentStartPay();
        }
        // Scheduled on every path, even after returnPayFail; it reaches getIsPay only while the
        // activity is alive, because onDestroy removes it.
        handler.postDelayed(this::getIsPay, 30000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts only after a launch succeeded and never while the confirmation dialog is
        // showing. The first return after a launch starts one polling chain; later returns leave it
        // running.
        if (isPay && !isLogShow) {
            isPay = false;
            if (!loadView.isShowing()) {
                loadView.show();
            }
            // Each unpaid answer passes through cfsx, so this call starts a chain of at most three
            // checks before the dialog.
            getIsPay();
        }
    }

    /**
     * 拉取支付
     */
    private void intentStartPay() {
        // These three types need no server call, so order_id is still its initial "0" when it is
        // put into the query.
        if (type.equals("263")) { // erp转账小程序
            // Values are concatenated without URL encoding; jiesje is a double, so 12.5 appears as
            // "12.5" and 100 as "100.0".
            String path = "pages/index/index" +
                    "?billno=" + loansBean.billno + // 唯一标识
                    "&type=" + type + // 支付方式
                    "&coupon_category_id=" + 0 + // 优惠券id
                    "&platform=" + type + // 支付方式
                    "&token=" + MyApp.getInstance().getToken() +
                    "&amount=" + loansBean.jiesje + // 金额
                    "&money=" + loansBean.jiesje + // 金额
                    "&orderId=" + order_id +
                    "&urlType=6" +
                    "&pay_type=1";
            // The single-argument overload launches this path unchanged and sets isPay only if
            // WeChat accepts the request.
            intentYLXCX(path);
        } else if (type.equals("266")) { // erp微信小程序
            // Same query as type 263 except that it ends with payType=3 instead of pay_type=1.
            String path = "pages/index/index" +
                    "?billno=" + loansBean.billno + // 唯一标识
                    "&type=" + type + // 支付方式
                    "&coupon_category_id=" + 0 + // 优惠券id
                    "&platform=" + type +
                    "&token=" + MyApp.getInstance().getToken() +
                    "&amount=" + loansBean.jiesje + // 金额
                    "&money=" + loansBean.jiesje + // 金额
                    "&orderId=" + order_id +
                    "&urlType=6" +
                    "&payType=3";
            intentXCXHW(path);
        } else if (type.equals("267")) { // erp支付宝小程序
            // Only the query is built here; it is URL-encoded as a whole below and appended after
            // page=pages/index/index?, so its & and = stay inside the page value.
            StringBuilder path = new StringBuilder("orderId=" + order_id +
                    "&coupon_category_id=" + 0 + // 优惠券id
                    "&type=" + type + // 支付方式
                    "&platform=" + type + // 支付方式
                    "&token=" + MyApp.getInstance().getToken() +
                    "&orderNumber=" + "" +
                    "&amount=" + loansBean.jiesje + // 金额
                    "&money=" + loansBean.jiesje + // 金额
                    "&urlType=" + 6 +
                    "&payType=" + 3
            );
            String miniparms = "";
            // UTF-8 encoding does not fail on Android, so this catch mainly receives the
            // ActivityNotFoundException thrown by startActivity when no app handles the alipays
            // link.
            try {
                miniparms = URLEncoder.encode(path.toString(), "UTF-8");
                StringBuilder updatetat = new StringBuilder();
                updatetat.append("alipays://platformapi/startapp?");
                updatetat.append("appId=").append("YOUR_ALIPAY_APP_ID");
                updatetat.append("&page=").append("pages/index/index?" + miniparms);
                // intentZFBXCX does not set isPay, so returning from this launch starts no polling
                // and only the 30-second check runs.
                intentZFBXCX(updatetat);
            } catch (Exception e) {
                returnPayFail();
                LogUtils.e(e);
            }
        } else {
            // Every other type asks the server for payment data for this bill; the type then
            // decides which app receives it.
            CommonApi.erpOfflinePay(loansBean.billno, type)
                    .submit(new RequestBack<ResponseData<GetPayBean>>() {
                        @Override
                        public void onSuccess(ResponseData<GetPayBean> data) {
                            // Only "000000" counts as success; any other code closes the screen
                            // and shows the server's message.
                            if (data.getCode().equals("000000")) {
                                GetPayBean getPayBean = data.getContent();
                                order_id = getPayBean.orderId;
                                // Types 33 and 262 go to openUriByIntent, 260 and 32 to WeChat
                                // helpers that set isPay only when sendReq succeeds, and 259, 36
                                // and 37 set isPay right after launching; any unlisted type closes
                                // the screen.
                                switch (type) {
                                    case "33": // erp 支付宝码
                                        openUriByIntent(ErpPayActivity.this, data.getContent().code_url);
                                        break;
                                    case "262": // erp 支付宝小程序
                                        openUriByIntent(ErpPayActivity.this, data.getContent().qrCode);
                                        break;
                                    case "259": // erp 支付宝其他小程序
                                        String appid = data.getContent().payData.appid;
                                        String page = data.getContent().payData.path;
                                        // The query is passed raw because startAliLite URL-encodes
                                        // it as one value, keeping "qrCode=" and the URL together.
                                        String query = "qrCode=" + data.getContent().payData.qrUrl;
                                        startAliLite(ErpPayActivity.this, appid, page, query);
                                        // startAliLite returns nothing to check, so isPay is set
                                        // unconditionally.
                                        isPay = true;
                                        break;
                                    case "260": // erp 云闪付小程序
                                        intentYS(data.getContent().payData);
                                        break;
                                    case "32": // erp 招行微信小程序
                                        intentCMBWx(
                                                getPayBean.cmbMiniAppId,
                                                getPayBean.cmbOrderId,
                                                getPayBean.orderId,
                                                getPayBean.encryptedTradeInfo,
                                                getPayBean.merId,
                                                getPayBean.encryptedCmbOrderId
                                        );
                                        break;
                                    case "36": // erp 富友微信小程序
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
                                        // The SDK's query dialog is hidden; the result is decided
                                        // by this activity's getIsPay polling.
                                        fuPayParamModel.isHideQueryDialog = true;
                                        FUPaySDK.setPayEnvType(EnvType.PRO);
                                        FUPaySDK.startPayType(ErpPayActivity.this, FUPayType.WX_MINI_PROGRAM, fuPayParamModel, new FUPayCallBack() {
                                            // The callback only logs; isPay is set below without
                                            // waiting for it, so polling starts on the next resume
                                            // whatever the SDK reports.
                                            @Override
                                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                            }
                                        });
                                        isPay = true;
                                        break;
                                    case "37": // erp 富友支付宝小程序
                                        // Same fields as type 36; only the FUPayType passed to
                                        // startPayType differs.
                                        FUPayParamModel fuPayParamModel2 = new FUPayParamModel();
                                        fuPayParamModel2.mchntCd = getPayBean.mchntCd;
                                        fuPayParamModel2.orderId = getPayBean.orderId;
                                        fuPayParamModel2.orderAmt = getPayBean.orderAmt;
                                        fuPayParamModel2.orderDate = getPayBean.orderDate;
                                        fuPayParamModel2.backNotifyUrl = getPayBean.backNotifyUrl;
                                        fuPayParamModel2.goodsName = getPayBean.goodsName;
                                        fuPayParamModel2.goodsDetail = getPayBean.goodsDetail;
                                        fuPayParamModel2.orderTmStart = getPayBean.orderTmStart;
                                        fuPayParamModel2.orderTmEnd = getPayBean.orderTmEnd;
                                        fuPayParamModel2.order_token = getPayBean.order_token;
                                        fuPayParamModel2.isHideQueryDialog = true;
                                        FUPaySDK.setPayEnvType(EnvType.PRO);
                                        FUPaySDK.startPayType(ErpPayActivity.this, FUPayType.ALIPAYJL, fuPayParamModel2, new FUPayCallBack() {
                                            @Override
                                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                                LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                            }
                                        });
                                        isPay = true;
                                        break;
                                    default:
                                        returnPayFail();
                                        break;
                                }

                            } else {
                                returnPayFail();
                                ToastUtils.show(data.getMessage());
                            }
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailed(ERR err) {
                            // A failed request closes the screen and shows the error message from
                            // ERR.
                            returnPayFail();
                            ToastUtils.show(err.msg);
                        }
                    });
        }
    }

    /**
     * 打开微信小程序
     */
    private void intentXCXHW(String path) {
        // If sendReq returns false the request did not reach WeChat; the screen then closes with a
        // toast and isPay stays false.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        boolean b = api.sendReq(req);
        if (b) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }


    }

    /**
     * 打开支付宝小程序
     */
    public void intentZFBXCX(StringBuilder updatetat) {
        // startActivity throws when nothing handles the URI; the only caller, type 267, catches
        // that and calls returnPayFail.
        Uri uri = Uri.parse(updatetat.toString());
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * 打开微信小程序（银联微信小程序）
     */
    private void intentYLXCX(String orderId, String orderNumber, String amount) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // Builds its own query with urlType=2 and payType=1 from the three arguments, while the
        // one-argument overload takes a finished path.
        req.path = "pages/index/index" +
                "?orderId=" + orderId +
                "&orderNumber=" + orderNumber +
                "&amount=" + amount +
                "&urlType=2" +
                "&payType=1";
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        boolean b = api.sendReq(req);
        if (b) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * 打开微信小程序（银联微信小程序）
     */
    private void intentYLXCX(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = path;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        boolean b = api.sendReq(req);
        if (b) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * 跳转支付宝其他小程序
     *
     * @param context 上下文
     * @param appId   支付宝小程序的appId
     * @param page    小程序页面路径
     * @param query   "qrCode=xxxxxxxxxx"
     */
    public static void startAliLite(Context context, String appId, String page, String query) {
        try {
            StringBuffer param = new StringBuffer();
            param.append("alipays://platformapi/startapp?");
            // appId and page are appended raw and only the query is URL-encoded, so
            // "qrCode=a/b?c=1" becomes query=qrCode%3Da%2Fb%3Fc%3D1.
            param.append("appId=").append(appId).append("&");

            param.append("page=").append(page).append("&");

            String queryString = "query=" + URLEncoder.encode(query, "UTF-8");
            param.append(queryString);

            Uri uri = Uri.parse(param.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The method is static and takes any Context, and NEW_TASK lets startActivity work
            // from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (UnsupportedEncodingException e) {
            // Only the encoding exception is caught; an ActivityNotFoundException from
            // startActivity propagates to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 云闪付小程序
     */
    private void intentYS(YsPayBean ysPayBean) {
        // The query is the unencoded qrUrl, so path pages/pay with qrUrl abc gives
        // pages/pay?q=abc; the target mini program comes from ghid rather than a fixed id.
        String path = ysPayBean.path + "?q=" + ysPayBean.qrUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ysPayBean.ghid;
        req.path = path;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        boolean b = api.sendReq(req);
        if (b) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * 打开微信小程序（招行微信支付）
     */
    private void intentCMBWx(String ghid, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ghid;
        // All five values come from GetPayBean and are concatenated unencoded into the
        // pages/newPay/index query; ghid selects the target mini program.
        req.path = "pages/newPay/index" +
                "?cmbOrderId=" + cmbOrderId +
                "&orderId=" + orderId +
                "&encryptedTradeInfo=" + encryptedTradeInfo +
                "&merId=" + merId +
                "&encryptedCmbOrderId=" + encryptedCmbOrderId
        ;
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版

        boolean b = api.sendReq(req);
        if (b) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    private void openUriByIntent(Context jumpContext, String uri) {
        // A null context or empty uri only shows a toast: the screen stays open, isPay stays
        // false, and only the 30-second check follows.
        if (jumpContext == null || uri.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        // When an app handles alipays, the raw uri is passed unencoded as the qrcode value of a
        // fixed startapp link; otherwise the uri itself is opened by whatever app handles it.
        if (checkAliPayInstalled(this)) {
            Uri alipayqr = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + uri);
            jumpContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayqr));
            onRestart();
        } else {
            Uri uri_link = Uri.parse(uri);
            jumpContext.startActivity(new Intent(Intent.ACTION_VIEW, uri_link));
            onRestart();
        }
        // Set after either branch, so returning from the opened app starts polling.
        isPay = true;
    }

    private boolean checkAliPayInstalled(Context context) {
        boolean hasInstalled = false;
        // resolveActivity returns null when no installed activity handles this scheme, which makes
        // the result false.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        @SuppressLint("QueryPermissionsNeeded")
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            hasInstalled = true;
        }
        return hasInstalled;
    }

    private void getIsPay() {
        // With an empty billno no request is sent, so the chain stops and the loading view stays
        // as it is.
        if (!TextUtils.isEmpty(loansBean.billno))
            CommonApi.buildErpPayOrderApi(loansBean.billno).submit(new RequestBack<ResponseData<Boolean>>() {
                @Override
                public void onSuccess(ResponseData<Boolean> data) {
                    // Content true means paid and ends in returnPaySuccess; false, or any code
                    // other than "000000", counts as unpaid and goes to cfsx.
                    if (data.getCode().equals("000000")) {
                        if (!data.getContent()) {
                            cfsx();
                        } else {
                            returnPaySuccess();
                        }
                    } else {
                        cfsx();
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailed(ERR err) {
                    // A failed status request ends the flow at once, with no retry and no dialog.
                    returnPayFail();
                }
            });
    }

    /**
     * 未查到支付结果时重试，次数用完后询问用户
     */
    private void cfsx() {
        // -100 is a stop value: cfsx then neither retries nor shows the dialog.
        if (setPay == -100) {
            return;
        }
        // Clamped at 0 so that a budget already below 1 still leads straight to the dialog.
        if (setPay < 1) {
            setPay = 0;
        } else {
            setPay = setPay - 1;
        }
        if (setPay == 0) {
            loadView.hideAll();
            // While the dialog is up, and from then on, this keeps onResume from starting a second
            // chain.
            isLogShow = true;
            DialogUI.createHint(this, "温馨提示", "订单是否已支付？", "未支付", "已支付", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    isPay = false;
                    // The unpaid answer closes the screen without posting any event.
                    returnPayFail();
                    loadView.hideAll();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    isPay = false;
                    // The paid answer restores a budget of three and starts a new chain, only if
                    // no budget is left, so an active chain is not doubled.
                    if (setPay <= 0) {
                        setPay = 3;
                        if (!loadView.isShowing()) {
                            loadView.show();
                        }
                        getIsPay();
                    }
                }
            });
        } else {
            // Each unpaid answer before the budget runs out waits one second and checks again;
            // onDestroy removes any pending retry.
            handler.postDelayed(new Runnable() {
                public void run() {
                    getIsPay();
                }
            }, 1000);
        }
    }

    private void returnPaySuccess() {
        // Posts OrderPay(0, "0") on the default EventBus before closing; the failure path posts
        // nothing, so subscribers hear only of success.
        EventBus.getDefault().post(new OrderPay(0, "0"));
        loadView.hideAll();
        finish();
    }

    private void returnPayFail() {
        // loadView is null when onCreate saw a negative type, so it is checked before use here.
        if (loadView != null) {
            loadView.hideAll();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes all pending retries and the 30-second check so none runs after destruction;
        // removeActivity undoes the registration made in onCreate.
        handler.removeCallbacksAndMessages(null);
        MyActivitys.removeActivity(this);
    }
}
