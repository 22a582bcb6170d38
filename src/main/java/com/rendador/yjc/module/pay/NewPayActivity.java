/*
 * Drives one order payment through the channel picked by the integer type, then confirms the
 * outcome with the server. start packs the order fields into extras. onCreate reads them, finishes
 * on invalid input, and otherwise shows a loader, launches the channel (a WeChat mini program, a
 * WeChat app payment, an Alipay URI or mini program, or the FUPay SDK) and schedules a status
 * query after 30 seconds. The fields isPay, setPay and isLogShow are shared by the launch paths,
 * onResume, the polling loop and the back key. Success posts an event, starts PayFinishActivity
 * and finishes; failure simply finishes.
 */
package com.rendador.yjc.module.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.fuiou.pay.sdk.EnvType;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.bean.common.WxPayBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.event.PayResult;
import com.rendador.yjc.manage.MyActivitys;
import com.rendador.yjc.module.pay.bean.FyBean;
import com.rendador.yjc.module.pay.bean.JHBean;
import com.rendador.yjc.module.pay.bean.YlPayBean;
import com.rendador.yjc.module.pay.bean.YsBean;
import com.rendador.yjc.module.pay.bean.YsPayBean;
import com.rendador.yjc.ui.activits.PayFinishActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新支付方式
 */
public class NewPayActivity extends Activity {

    /**
     * Packs the order into extras under the same keys initIntent reads back. type chooses the
     * channel in initData, and isErp is passed to the server requests or becomes the offline value
     * in mini-program paths.
     */
    public static void start(Context context, int orderType, String orderId, String orderNumber, int type, double payAmount, boolean isErp) {
        Intent intent = new Intent(context, NewPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("type", type);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("isErp", isErp);
        context.startActivity(intent);
    }

    /**
     * Created only after initIntent accepts the input, so it stays null when the activity finishes
     * on invalid extras. onResume and onBackPressed only touch it once isPay is true, which cannot
     * happen on that path.
     */
    private LoadDialog loadDialog;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    private int type;
    private int orderType;

    //剩余查询次数,用于处理延迟
    private int setPay = 3;

    //是否已拉起支付
    private boolean isPay = false;
    /**
     * setPay starts at 3 and cfsx lowers it by one for each unconfirmed status answer; -100 is set
     * by onMessageWxPay and makes queryOrderStatus and cfsx return at once. isPay turns true once
     * an external payment app or page has been opened. isLogShow turns true when the confirmation
     * dialog is shown, and nothing here resets it, so later resumes no longer query.
     */
    private boolean isLogShow;
    private boolean isErp;
    /**
     * Bound to the looper of the thread that constructs the activity, so delayed status queries
     * run on the UI thread; onDestroy clears it so no query fires after the activity is gone.
     */
    private final Handler handler = new Handler();


    /**
     * Registration with MyActivitys and EventBus still happens when initIntent has already called
     * finish; onDestroy removes both in that case too.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivitys.addActivity(this);
        initIntent();
        EventBus.getDefault().register(this);
    }

    /**
     * Missing extras fall back to -1 for the ints, 0 for the amount and null for the strings. The
     * check rejects a negative type, an amount of 0 or less, or a null orderId; for example
     * start(ctx, 1, "A", "N", 1, 0.0, false) finishes at once without any request. orderNumber is
     * not checked.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            type = intent.getIntExtra("type", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
            payAmount = intent.getDoubleExtra("payAmount", 0);
            isErp = intent.getBooleanExtra("isErp", false);
        }
        if (type < 0 || payAmount <= 0 || orderId == null) {
            returnPayFail();
            return;
        } else {
            loadDialog = new LoadDialog(this);
            initData();
        }
    }

    /**
     * One launcher runs per known type, and a type with no case launches nothing, yet the
     * 30-second poll is still scheduled. Launchers that call the server return before the response
     * arrives, so the delay counts from when the request is sent, not from when the app opens.
     */
    private void initData() {
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
        switch (type) {
            case 1:
                //小程序支付
                intentXCX();
                break;
            case 2:
                //支付宝app支付
                intentZFB();
                break;
            case 5:
                //肇商小程序支付
                intentZSXCX();
                break;
            case 6:
                //肇商支付宝支付
                intentZSZFB();
                break;
            case 26:
                //微信app支付
                getWxData();
                break;
            case 27:
                //福友微信小程序
                intentFY(1);
                break;
            case 28:
                //福友支付宝
                intentFY(2);
                break;
            case 3:
                //金汇支付
                intentJHZF();
                break;
            case 259:
                //银盛支付宝小程序
                startYszf(259);
                break;
            case 260:
                //银盛微信小程序
                startYszf(260);
                break;
            case 262:
                //银联闪付
                startUnionPay(262);
                break;
            case 263:
                //银联小程序
                startUnionPay(263);
                break;
            case 266:
                //微信小程序(海外)
                intentXCXHW();
                break;
            case 267:
                //支付宝小程序
                intentZFBXCX();
                break;
        }
        //启动轮询
        handler.postDelayed(this::queryOrderStatus, 30000);
    }

    private void intentZSXCX() {
        // Asks the server for mini-program data and opens the mini program whose id comes back as
        // cmbMiniAppId. The five returned values go into the page query exactly as received,
        // without URL encoding. A non-success code or a request failure finishes the activity and
        // shows the message.
        CommonApi.AppWxInvestmentPromotionPayment(orderNumber, payAmount, orderId, isErp).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode().equals("000000")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(NewPayActivity.this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = data.getContent().get("cmbMiniAppId");
                    req.path = "pages/newPay/index?cmbOrderId=" + data.getContent().get("cmbOrderId") + "&orderId=" + data.getContent().get("orderId") + "&encryptedTradeInfo=" + data.getContent().get("encryptedTradeInfo") + "&merId=" + data.getContent().get("merId") + "&encryptedCmbOrderId=" + data.getContent().get("encryptedCmbOrderId");
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // sendReq returns false when the request cannot be handed to WeChat; only a
                    // successful hand-off sets isPay, which arms the query in onResume.
                    if (api.sendReq(req)) {
                        isPay = true;
                    } else {
                        returnPayFail();
                        CmToast.showLong(NewPayActivity.this, "打开微信失败");
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, err.msg);
            }
        });
    }

    //微信app支付
    private void getWxData() {
        // Requests a prepaid WeChat order and hands it to payWxApi. isPay is not set on this path,
        // so the result comes through the PayResult event in onMessageWxPay or through the
        // 30-second poll, not through onResume.
        CommonApi.buildPayWxApi(orderId, orderNumber, payAmount, isErp).submit(new RequestBack<ResponseData<WxPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<WxPayBean> data) {
                if (data.getCode().equals("000000")) {
                    if (!payWxApi(data.getContent())) {
                        CmToast.showLong(NewPayActivity.this, "支付失败");
                        returnPayFail();
                        loadDialog.dismiss();
                    }
                } else {
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                    returnPayFail();
                    loadDialog.dismiss();
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, "支付失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * Copies each signed field from the server response into a PayReq unchanged. The IWXAPI is
     * registered under the app id before sendReq, and the boolean result tells getWxData whether
     * WeChat accepted the request.
     */
    private boolean payWxApi(WxPayBean content) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = content.getPartnerid();
        req.prepayId = content.getPrepayid();
        req.packageValue = content.getPayPackage();
        req.nonceStr = content.getNoncestr();
        req.timeStamp = content.getTimestamp();
        req.sign = content.getSign();
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.sendReq(req);
    }

    //支付宝app支付
    private void intentZSZFB() {
        // Gets a code_url from the server and opens it through openUriByIntent, which sets isPay
        // itself when the value is not empty.
        CommonApi.AppZfbInvestmentPromotionPayment(orderNumber, payAmount, orderId, isErp).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode().equals("000000")) {
                    openUriByIntent(NewPayActivity.this, data.getContent().get("code_url"));
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, err.msg);
            }

        });
    }

    //小程序支付
    private void intentXCX() {
        // Opens the fixed mini program with the order in the page query. offline is "0" for ERP
        // orders and empty otherwise; orderId A, orderNumber N, payAmount 12.5 and isErp true give
        // pages/index/index?orderId=A&orderNumber=N&amount=12.5&offline=0. The double uses Java's
        // default text form, so 10 becomes 10.0.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber + "&amount=" + payAmount + "&offline=" + (isErp ? "0" : "");                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // 可选打开 开发版，体验版和正式版
        boolean isSuccess = api.sendReq(req);
        // This launch runs synchronously inside onCreate, so isPay can already be true at the
        // first onResume, which then queries the status at once as well as at 30 seconds.
        if (isSuccess) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //海外小程序入口
    private void intentXCXHW() {
        // Same as intentXCX but adds urlType=2 and payType=3, e.g.
        // ...&amount=12.5&urlType=2&payType=3&offline= for a non-ERP order.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber + "&amount=" + payAmount + "&urlType=" + 2 + "&payType=" + 3 + "&offline=" + (isErp ? "0" : "");                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // 可选打开 开发版，体验版和正式版
        boolean isSuccess = api.sendReq(req);
        if (isSuccess) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //支付宝小程序
    public void intentZFBXCX() {
        //用户令牌
        String token = MyApp.getInstance().getToken();
        // The whole parameter string, token included, is URL-encoded as a single value, so its
        // separators are escaped too. orderId=A&type=267 becomes orderId%3DA%26type%3D267 and is
        // placed after pages/index/index? inside the page parameter. type is written twice, as
        // type and platform, and amount and money both carry payAmount.
        StringBuilder params = new StringBuilder();
        params.append("orderId=").append(orderId)
                .append("&type=").append(type)
                .append("&platform=").append(type)
                .append("&token=").append(token)
                .append("&orderNumber=").append(orderNumber)
                .append("&amount=").append(payAmount)
                .append("&money=").append(payAmount)
                .append("&urlType=").append(2)
                .append("&payType=").append(3)
                .append("&offline=").append(isErp ? "0" : "");
        try {
            String encodedParams = URLEncoder.encode(params.toString(), "UTF-8");
            String url = "pages/index/index?" + encodedParams;
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID" +
                    "&page=" + url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // isPay is not set here, so returning from Alipay does not trigger a query in
            // onResume; only the scheduled poll checks the order. If no activity accepts the
            // alipays URI or encoding fails, the exception is logged and the activity finishes.
            startActivity(intent);
        } catch (Exception e) {
            returnPayFail();
            LogUtils.e(e);
        }
    }

    /**
     * 检测是否安装支付宝APP
     *
     * @param ctx activity对象
     * @return true 为已安装
     */
    private boolean isAlipayInstalled(Context ctx) {
        // Looks the package up by name, and a NameNotFoundException means it is absent.
        // checkAliPayInstalled instead tests whether any activity resolves the alipays scheme.
        PackageManager manager = ctx.getPackageManager();
        try {
            manager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void intentZFB() {
        // Fetches a paymentUrl and opens it through openUri, which launches it directly without
        // the alipays wrapping that openUriByIntent adds. isPay is set before opening so that
        // onResume queries the order when the user returns.
        CommonApi.buildpayOrder(orderNumber, payAmount, 5, "", isErp).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> data) {
                if (data.getCode().equals("000000")) {
                    isPay = true;
                    openUri(NewPayActivity.this, data.getContent().get("paymentUrl"));
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, err.msg);
            }

        });
    }

    //金汇支付
    private void intentJHZF() {
        // Same pattern as intentZFB but keyed by orderNumber alone; the returned url is opened as
        // is.
        CommonApi.buildpayOrder(orderNumber).submit(new RequestBack<ResponseData<JHBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JHBean> data) {
                if (data.getCode().equals("000000")) {
                    isPay = true;
                    openUri(NewPayActivity.this, data.getContent().url);
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, err.msg);
            }

        });
    }

    //福友支付
    private void intentFY(int type) {
        // Maps the local choice to the code sent to the server: 2 gives 258, 1 gives 257, and any
        // other value leaves 0. The same parameter later picks the SDK pay type: WX_MINI_PROGRAM
        // for 1 and ALIPAYJL for any other value.
        int fyType = 0;
        if (type == 2) {
            fyType = 258;
        } else if (type == 1) {
            fyType = 257;
        }


        CommonApi.buildFuyou(orderNumber, fyType).submit(new RequestBack<ResponseData<FyBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<FyBean> data) {
                if (data.getCode().equals("000000")) {
                    isPay = true;
                    FyBean content = data.getContent();
                    FUPayParamModel model = new FUPayParamModel();
                    model.mchntCd = content.mchntCd;
                    model.orderId = content.orderld;
                    model.orderAmt = content.orderAmt;
                    model.orderDate = content.orderDate;
                    model.backNotifyUrl = content.backNotifyUrl;
                    model.goodsName = content.goodsName;
                    model.goodsDetail = content.goodsDetail;
                    model.orderTmStart = content.orderTmStart;
                    model.orderTmEnd = content.orderTmEnd;
                    //服务器请求返回的orderToken
                    model.order_token = content.order_token;
                    //布尔类型，是否需要SDK自己处理交易结果
                    model.isHideQueryDialog = true;
                    // The SDK is switched to its PRO environment before each launch. The callbacks
                    // only log, so the outcome comes from the status poll and from onResume, which
                    // queries because isPay was set above.
                    FUPaySDK.setPayEnvType(EnvType.PRO);
                    if (type == 1) {
                        FUPaySDK.startPayType(NewPayActivity.this, FUPayType.WX_MINI_PROGRAM, model, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isSuc, String code, String msg) {
                                LogUtils.e("isSuc=" + isSuc + "\n" + "code=" + code + "\n" + "msg=" + msg);
                            }
                        });
                    } else {
                        FUPaySDK.startPayType(NewPayActivity.this,
                                FUPayType.ALIPAYJL, model, new FUPayCallBack() {
                                    @Override
                                    public void payResultCallBack(boolean isSuc, String code, String msg) {
                                        LogUtils.e("isSuc=" + isSuc + "\n" + "code=" + code + "\n" + "msg=" + msg);
                                    }
                                });
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, err.msg);
            }

        });
    }

    //银盛支付
    private void startYszf(int type) {
        //259银盛支付宝小程序
        //260银盛微信小程序
        CommonApi.buildYinshen(orderNumber, type).submit(new RequestBack<ResponseData<YsBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<YsBean> data) {
                // The type captured from the parameter picks the launcher. 259 opens an Alipay
                // mini program through startAliLite with the query qrCode=<qrUrl> and leaves isPay
                // unset, so only the scheduled poll checks that order. 260 goes to intentYS. A
                // request failure finishes without a toast.
                if (data.getCode().equals("000000")) {
                    switch (type) {
                        case 259:
                            //银盛支付宝小程序
                            YsPayBean payData = data.getContent().payData;
                            startAliLite(NewPayActivity.this, payData.appid, payData.path, "qrCode=" + payData.qrUrl);
                            break;
                        case 260:
                            //银盛微信小程序
                            intentYS(data.getContent().payData);
                            break;
                    }
                } else {
                    returnPayFail();
                    CmToast.showLong(NewPayActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
            }

        });
    }

    //银联支付
    private void startUnionPay(int type) {
        // 263 first asks the server for the combined amount of a one-element order list, then
        // opens the WeChat mini program. 262 asks for a QR payload and opens it through
        // openUriByIntent. Other values do nothing here.
        if (type == 263) {
            List<String> list = new ArrayList<>();
            list.add(orderNumber);
            //获取小程序跳转后的金额
            CommonApi.buildUnionpayCombinedAmount(list, type).submit(new RequestBack<ResponseData<YlPayBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<YlPayBean> data) {
                    if (data.getCode().equals("000000")) {
                        //调用小程序
                        intentYLXCX(data.getContent().amount);
                    } else {
                        CmToast.showLong(NewPayActivity.this, data.getMessage());
                        returnPayFail();
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    returnPayFail();
                }
            });
        } else if (type == 262) {
            CommonApi.buildUnionpay(orderNumber, type).submit(new RequestBack<ResponseData<YlPayBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<YlPayBean> data) {
                    // The loader is hidden before the code is checked, so it is gone on success
                    // and on failure alike, just as in onFailed.
                    loadDialog.dismiss();
                    if (data.getCode().equals("000000")) {
                        //打开支付宝支付界面
                        openUriByIntent(NewPayActivity.this, data.getContent().qrCode);
                    } else {
                        CmToast.showLong(NewPayActivity.this, data.getMessage());
                        returnPayFail();
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    loadDialog.dismiss();
                    returnPayFail();
                }

            });
        }
    }

    /**
     * @desc 跳转支付宝小程序
     * @param: appId：跳转的小程序appid
     * @param: page：路径地址 放到小程序这个路径上
     * @param: query：要传递的参数
     */
    public static void startAliLite(Context context, String appId, String page, String query) {
        try {
            StringBuffer params = new StringBuffer("alipays://platformapi/startapp?");
            params.append("appId=").append(appId).append("&")
                    .append("page=").append(page).append("&");
            query = URLEncoder.encode(query, "UTF-8");  //转义
            params.append("query=").append(query);
            Uri uri = Uri.parse(params.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The mini program id comes from the server's ghid, and the path is path?q=qrUrl with the
     * value not encoded; pay/index and abc give pay/index?q=abc.
     */
    private void intentYS(YsPayBean content) {
        String path = content.path + "?q=" + content.qrUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = content.ghid; // 小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean isSuccess = api.sendReq(req);
        if (isSuccess) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Path is built from the activity's own orderId, orderNumber and payAmount plus
     * urlType=2&payType=1, e.g.
     * pages/index/index?orderId=A&orderNumber=N&amount=12.5&urlType=2&payType=1.
     */
    private void intentYLXCX(String amount) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + orderNumber + "&amount=" + payAmount + "&urlType=2&payType=1";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        boolean isSuccess = api.sendReq(req);
        if (isSuccess) {
            isPay = true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Handled on the main thread. Setting setPay to -100 first makes every pending or later poll
     * and cfsx return at once, so the event alone decides the outcome: status 1 succeeds, and any
     * other status finishes as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(PayResult event) {
        setPay = -100;
        if (event.getStatus() == 1) {
            returnPaySuccess();
        } else {
            returnPayFail();
        }
    }

    //查询订单状态
    private void queryOrderStatus() {
        // -100 only comes from onMessageWxPay; once set, polls scheduled earlier do nothing.
        if (setPay == -100) {
            //代表微信调回
            return;
        }
        // A true content means paid and leads to success. A false content or a non-success code
        // goes to cfsx, which either retries after one second or asks the user. A request failure
        // finishes the activity at once without retrying.
        CommonApi.buildPayStatusApi(orderId, orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                if (data.getCode().equals("000000")) {
                    if (data.getContent()) {
                        returnPaySuccess();
                    } else {
                        //处理延迟
                        cfsx();
                    }
                } else {
                    //处理延迟
                    cfsx();
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(NewPayActivity.this, "支付失败");
            }
        });
    }

    /**
     * For a non-empty uri, when some app resolves the alipays scheme the uri is passed as its
     * qrcode parameter; otherwise the uri itself is opened with ACTION_VIEW. isPay turns true only
     * after one of these launches; an empty uri shows a toast and leaves isPay and the activity as
     * they are.
     */
    private void openUriByIntent(Context ctx, String uri) {
        if (ctx != null && !uri.isEmpty()) {
            if (checkAliPayInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&" + "qrcode=" + uri));
                ctx.startActivity(intent);
                onRestart();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                ctx.startActivity(intent);
                onRestart();
            }
        } else {
            CmToast.showLong(this, "支付失败");
            return;
        }
        isPay = true;
    }

    /**
     * Resolves an ACTION_VIEW intent for the alipays scheme; a non-null component means some
     * installed activity accepts it. openUriByIntent uses this to choose between wrapping the uri
     * and opening it directly.
     */
    public static boolean checkAliPayInstalled(Context context) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //处理延迟
    private void cfsx() {
        // Each unconfirmed answer uses one retry. From 3 the counter goes to 2 and then to 1, each
        // time followed by a query one second later; the step to 0 opens the dialog, so the third
        // unpaid answer asks the user. Values below 1 are pinned to 0, which is how onBackPressed
        // brings up the dialog at once.
        if (setPay == -100) {
            return;
        }
        if (setPay < 1) {
            setPay = 0;
        } else {
            setPay--;
        }
        if (setPay == 0) {
            loadDialog.dismiss();
            isLogShow = true;
            // Hiding the loader and setting isLogShow before the dialog stops onResume from
            // starting queries while the user decides. The left button treats the order as unpaid
            // and finishes. The right button resets the counter to 3 and queries again, so three
            // more unpaid answers bring the dialog back.
            DialogUI.createHint(NewPayActivity.this, "温馨提示", "订单是否已支付？", "未支付", "已支付", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    isPay = false;
                    returnPayFail();
                    loadDialog.dismiss();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    isPay = false;
                    // setPay is above 0 only when a retry cycle has already been restarted, so in
                    // that case the tap starts nothing new.
                    if (setPay > 0) {
                        return;
                    }
                    setPay = 3;
                    if (!loadDialog.isShowing()) {
                        loadDialog.show();
                    }
                    queryOrderStatus();
                }
            });
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryOrderStatus();
            }
        }, 1000);
    }

    /**
     * Opens the uri with ACTION_VIEW; unlike openUriByIntent it neither checks for an empty value
     * nor sets isPay, so its callers set isPay themselves.
     */
    private void openUri(Context ctx, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        ctx.startActivity(intent);
        onRestart();
    }

    /**
     * Posts OrderPay with orderNumber for other EventBus subscribers, opens PayFinishActivity with
     * the order type and number, then finishes this screen.
     */
    private void returnPaySuccess() {
        EventBus.getDefault().post(new OrderPay(0, orderNumber));
        PayFinishActivity.start(this, orderType, orderNumber);
        finish();
    }

    /**
     * Failure only finishes; any message is shown by the caller just before.
     */
    private void returnPayFail() {
        finish();
    }

    /**
     * Runs each time the user returns from the payment app. After a launch has set isPay and
     * before the dialog has appeared, each resume reshows the loader and queries once, and an
     * unpaid answer starts a new cfsx retry sequence.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPay && !isLogShow) {
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
            queryOrderStatus();
        }
    }

    /**
     * Clearing pending handler posts stops the polling loop; the MyActivitys and EventBus entries
     * added in onCreate are removed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        MyActivitys.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * super is not called, so back never closes the screen directly. After a launch it zeroes the
     * counter and calls cfsx, which shows the paid or unpaid dialog at once; before a launch the
     * press does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isPay) {
            loadDialog.dismiss();
            setPay = 0;
            cfsx();
        }
    }

}
