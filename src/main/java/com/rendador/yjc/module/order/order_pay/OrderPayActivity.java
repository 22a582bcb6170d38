package com.rendador.yjc.module.order.order_pay;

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
import com.rendador.yjc.module.pay.bean.FyBean;
import com.rendador.yjc.module.pay.bean.YlPayBean;
import com.rendador.yjc.module.pay.bean.YsBean;
import com.rendador.yjc.module.pay.bean.YsPayBean;
import com.rendador.yjc.tools.Tools;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class OrderPayActivity extends Activity {
    /**
     * Defaults to "-1" so that a null intent gives a negative type in initIntent and ends in
     * returnPayFail before any request is sent.
     */
    private String type = "-1";
    /**
     * Order ids, joined with commas into mini program paths, Alipay pages and the request built in
     * intentStartYZF.
     */
    private List<String> orderList_id;
    /**
     * Order numbers, sent as they are to most backend requests and also joined into mini program
     * and Alipay paths.
     */
    private List<String> orderList;
    /**
     * Built in initIntent only after the type check passes, so it is null when returnPayFail runs
     * for a rejected type.
     */
    private LoadingView loadView;
    /**
     * Set to true once a backend request is accepted or a payment app is launched.
     */
    private boolean isPay;
    /**
     * The lists are stored as Serializable extras, but initIntent reads them with
     * getStringArrayListExtra, so callers are expected to pass ArrayList instances.
     */
    public static void start(Context context, List<String> stringList, List<String> stringList_id, String type) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderList", (Serializable) stringList);
        intent.putExtra("orderList_id", (Serializable) stringList_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with MyActivitys here; onDestroy removes the same instance, keeping the two
        // calls paired.
        MyActivitys.addActivity(this);
        initIntent();
    }

    /**
     * Dispatches on the type string: "5"/"6" to intentStartPay, "27"/"28" to intentStartFyPay,
     * "1"/"2" to intentStartYZF, "266"/"267" to startHWCPay, "259"/"260" to startYszf and
     * "262"/"263" to startUnionPay. For a non-negative type with no matching case, no request is
     * sent and neither exit method is called.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            orderList = intent.getStringArrayListExtra("orderList");
            orderList_id = intent.getStringArrayListExtra("orderList_id");
        }
        // For example, type "-1" parses to -1, which is below zero, so the activity finishes at
        // once while loadView is still null.
        if (Integer.parseInt(type) < 0) {
            returnPayFail();
            return;
        }
        // Created before any request is sent, so every later callback can reach returnPaySuccess
        // with a non-null loadView.
        loadView = new LoadingView(this);
        switch (type) {
            case "5":
            case "6":
                intentStartPay(type);
                break;
            case "27":
            case "28":
                intentStartFyPay(type);
                break;
            case "1":
            case "2":
                intentStartYZF(type);
                break;
            case "266":
            case "267":
                startHWCPay(Integer.parseInt(type));
                break;
            case "259":
            case "260":
                startYszf(Integer.parseInt(type));
                break;
            case "262": //银联
            case "263": //银联
                 startUnionPay(Integer.parseInt(type));
                break;
        }
    }

    //招行支付
    private void intentStartPay(String type) {
        // Type "6" becomes backend type "3", which returns a link; any other value, here "5",
        // becomes "2", which returns mini program data.
        String finalType;
        if (type.equals("6")) {
            finalType = "3";
        } else {
            finalType = "2";
        }
        // A response is treated as accepted only when its code is exactly "000000"; any other code
        // shows the server message and closes the activity.
        CommonApi.InvestmentPromotionPaymentMore(orderList, finalType).submit(new RequestBack<ResponseData<GetPayBean>>() {
            @Override
            public void onSuccess(ResponseData<GetPayBean> responseData) {
                if (responseData.getCode().equals("000000")) {
                    isPay = true;
                    switch (finalType) {
                        case "2"://取的小程序的值
                            // Passes six content fields straight into the mini program path;
                            // intentCMBWx finishes the activity itself whether or not WeChat
                            // opens.
                            intentCMBWx(responseData.getContent().cmbMiniAppId, responseData.getContent().cmbOrderId,
                                    responseData.getContent().orderId, responseData.getContent().encryptedTradeInfo,
                                    responseData.getContent().merId, responseData.getContent().encryptedCmbOrderId);
                            break;
                        case "3"://取的专属链接
                            // openUriByIntent finishes the activity for a non-empty link; for an
                            // empty one it only shows a toast.
                            openUriByIntent(OrderPayActivity.this, responseData.getContent().code_url);
                            break;

                    }

                } else {
                    returnPayFail();
                    ToastUtils.show(responseData.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                ToastUtils.show(err.msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    //富友支付
    private void intentStartFyPay(String type) {
        // "27" maps to "2" (WeChat mini program) and "28" maps to "3" (Alipay). The final else
        // also falls back to "2", but initIntent routes only "27" and "28" here.
        String finalType;
        if (type.equals("27")) {
            finalType = "2";
        } else if (type.equals("28")) {
            finalType = "3";
        } else {
            finalType = "2";
        }
        CommonApi.fuYouPayCombined(orderList, finalType).submit(new RequestBack<ResponseData<FyBean>>() {
            @Override
            public void onSuccess(ResponseData<FyBean> fyBeanResponseData) {
                if (fyBeanResponseData.getCode().equals("000000")) {
                    isPay = true;
                    FyBean payInfo = fyBeanResponseData.getContent();
                    // Copies each order field from the backend response into the SDK model one to
                    // one, so the SDK receives exactly what the server returned.
                    FUPayParamModel fuPayParamModel = new FUPayParamModel();
                    fuPayParamModel.mchntCd = payInfo.mchntCd;//商户号
                    fuPayParamModel.orderId = payInfo.orderld;//订单号
                    fuPayParamModel.orderAmt = payInfo.orderAmt;//订单金额
                    fuPayParamModel.orderDate = payInfo.orderDate;//订单日期
                    fuPayParamModel.backNotifyUrl = payInfo.backNotifyUrl;//异步回调地址
                    fuPayParamModel.goodsName = payInfo.goodsName;//商品名称
                    fuPayParamModel.goodsDetail = payInfo.goodsDetail;//商品描述
                    fuPayParamModel.orderTmStart = payInfo.orderTmStart;//订单开始时间
                    fuPayParamModel.orderTmEnd = payInfo.orderTmEnd;//订单截止时间
                    fuPayParamModel.order_token = payInfo.order_token;//防重复提交随机串
                    fuPayParamModel.isHideQueryDialog = true; //隐藏支付查询弹窗
                    // Selects the production environment before every payment start, so the
                    // setting applies to the call that follows.
                    FUPaySDK.setPayEnvType(EnvType.PRO);
                    if (finalType.equals("2")) {
                        // The SDK callback only logs its result; the outcome is not read back into
                        // this activity.
                        FUPaySDK.startPayType(OrderPayActivity.this, FUPayType.WX_MINI_PROGRAM, fuPayParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isPayResultSucc, String backCode, String backMsg) {
                                LogUtils.e("isSuc=" + isPayResultSucc + "\n" + "code=" + backCode + "\n" + "msg=" + backMsg);
                            }

                        });
                    }
                    if (finalType.equals("3")) {
                        FUPaySDK.startPayType(OrderPayActivity.this, FUPayType.ALIPAYJL, fuPayParamModel, new FUPayCallBack() {
                            @Override
                            public void payResultCallBack(boolean isPayResultSucc, String backCode, String backMsg) {
                                LogUtils.e("isSuc=" + isPayResultSucc + "\n" + "code=" + backCode + "\n" + "msg=" + backMsg);
                            }

                        });
                    }
                    // Finishes right after handing off to the SDK, without waiting for
                    // payResultCallBack.
                    returnPaySuccess();
                } else {
                    returnPayFail();
                    ToastUtils.show(fyBeanResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                ToastUtils.show(err.msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    //翼支付
    private void intentStartYZF(String orType) {
        // Joins ids with a trailing comma, e.g. ["11","12"] becomes "11,12,".
        String finalIds = "";
        for (int i = 0; i < orderList_id.size(); i++) {
            finalIds = finalIds + orderList_id.get(i) + ",";
        }
        // finalIds is reassigned in the loop and so is not effectively final; this copy lets the
        // anonymous callback capture the same value.
        String finalIds1 = finalIds;
        CommonApi.buildBestPayCombined(finalIds, orType).submit(new RequestBack<ResponseData<YzfBean>>() {
            @Override
            public void onSuccess(ResponseData<YzfBean> responseData) {
                if (responseData.getCode().equals("000000")) {
                    // Types "1" and "2" open the mini program with the returned amount. The "3"
                    // branch would open paymentUrl, but initIntent sends only "1" and "2" here.
                    switch (orType) {
                        case "1":
                        case "2":
                            intentYZF_XCX(finalIds1, responseData.getContent().amount);
                            break;
                        case "3":
                            openUriIntent(responseData.getContent().paymentUrl);
                            break;
                    }
                    isPay = true;
                    // Runs after either launcher returns, so the activity finishes even when
                    // intentYZF_XCX has already reported a WeChat failure.
                    returnPaySuccess();
                } else {
                    returnPayFail();
                    ToastUtils.show(responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                ToastUtils.show(err.msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    //银盛
    private void startYszf(int type) {
        // Sends the integer type unchanged: 259 leads to an Alipay mini app and 260 to a WeChat
        // mini program.
        CommonApi.buildYinshen(orderList, type).submit(new RequestBack<ResponseData<YsBean>>() {
            @Override
            public void onSuccess(ResponseData<YsBean> responseData) {
                if (responseData.getCode().equals("000000")) {
                    switch (type) {
                        case 259:
                            // Builds the query value "qrCode=<qrUrl>", and startAliLite
                            // URL-encodes it as one parameter.
                            startAliLite(OrderPayActivity.this, responseData.getContent().payData.appid, responseData.getContent().payData.path, "qrCode=" + responseData.getContent().payData.qrUrl);
                            break;
                        case 260:
                            intentYS(responseData.getContent().payData);
                            break;
                    }
                    returnPaySuccess();
                } else {
                    returnPayFail();
                    // Failures on this path use CmToast.showLong, while the earlier paths use
                    // ToastUtils.show.
                    CmToast.showLong(OrderPayActivity.this, responseData.getMessage());
                }

            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
                CmToast.showLong(OrderPayActivity.this, err.msg);
            }

            @Override
            public void onStart() {

            }
        });
    }

    //银联
    private void startUnionPay(int payType) {
        // 263 asks for a combined amount and opens a WeChat mini program with it. 262 asks for a
        // QR code and opens it as a link. Any other value sends nothing.
        if (payType == 263) {
            CommonApi.buildUnionpayCombinedAmount(orderList, payType).submit(new RequestBack<ResponseData<YlPayBean>>() {
                @Override
                public void onSuccess(ResponseData<YlPayBean> ylPayBeanResponseData) {
                    if (ylPayBeanResponseData.getCode().equals("000000")) {
                        intentYLXCX(ylPayBeanResponseData.getContent().amount);
                        returnPaySuccess();
                    } else {
                        CmToast.showLong(OrderPayActivity.this, ylPayBeanResponseData.getMessage());
                        returnPayFail();
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // Closes without a toast, so a network failure here gives the user no message.
                    returnPayFail();
                }

                @Override
                public void onStart() {

                }
            });
        } else if (payType == 262) {
            CommonApi.buildUnionpay(orderList, payType).submit(new RequestBack<ResponseData<YlPayBean>>() {
                @Override
                public void onSuccess(ResponseData<YlPayBean> ylPayBeanResponseData) {
                    if (ylPayBeanResponseData.getCode().equals("000000")) {
                        openUriByIntent(OrderPayActivity.this, ylPayBeanResponseData.getContent().qrCode);
                        returnPaySuccess();
                    } else {
                        CmToast.showLong(OrderPayActivity.this, ylPayBeanResponseData.getMessage());
                        returnPayFail();
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    returnPayFail();
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    //华为
    private void startHWCPay(int type) {
        // Reuses the combined-amount request with type 266 or 267 and routes the returned amount
        // to WeChat (266) or Alipay (267).
        CommonApi.buildUnionpayCombinedAmount(orderList, type).submit(new RequestBack<ResponseData<YlPayBean>>() {
            @Override
            public void onSuccess(ResponseData<YlPayBean> ylPayBeanResponseData) {
                if (ylPayBeanResponseData.getCode().equals("000000")) {
                    String content = ylPayBeanResponseData.getContent().amount;
                    switch (type) {
                        case 266:
                            // intentXCXHW does not finish on success, so this switch always
                            // reaches the returnPaySuccess call below.
                            intentXCXHW(content);
                            break;
                        case 267:
                            intentZFBXCX(content);
                            break;
                    }
                    returnPaySuccess();
                } else {
                    CmToast.showLong(OrderPayActivity.this, ylPayBeanResponseData.getMessage());
                    returnPayFail();
                }
            }

            @Override
            public void onFailed(ERR err) {
                returnPayFail();
            }

            @Override
            public void onStart() {

            }
        });
    }


    //华为微信小程序
    private void intentXCXHW(String content) {
        // Builds comma-joined id and number strings with a trailing comma and passes each through
        // Tools.subStringOut before putting it in the path.
        String ids = "";
        String numbers = "";
        for (int i = 0; i < orderList_id.size(); i++) {
            ids = ids + orderList_id.get(i) + ",";
        }
        for (int i = 0; i < orderList.size(); i++) {
            numbers = numbers + orderList.get(i) + ",";
        }
        String orderIds = Tools.subStringOut(ids);
        String orderNumbers = Tools.subStringOut(numbers);
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        // The query values are appended without URL encoding, with payType=3 for this route.
        req.path = "pages/index/index?orderId=" + orderIds + "&orderNumber=" + orderNumbers + "&amount=" + content + "&urlType=1&payType=3";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        LogUtils.e(req.path);
        // sendReq returning false means WeChat did not accept the request; only then does this
        // method close the activity and show a toast.
        boolean b = api.sendReq(req);
        if (b) {
          isPay=true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //华为支付宝

    public void intentZFBXCX(String content) {
        // Same joining as intentXCXHW, but the result goes into an Alipay scheme link instead of a
        // WeChat request.
        String ids = "";
        String numbers = "";
        for (int i = 0; i < orderList_id.size(); i++) {
            ids = ids + orderList_id.get(i) + ",";
        }
        for (int i = 0; i < orderList.size(); i++) {
            numbers = numbers + orderList.get(i) + ",";
        }
        String orderIds = Tools.subStringOut(ids);
        String orderNumbers = Tools.subStringOut(numbers);
        // Adds the session token from MyApp, which the WeChat routes do not send.
        String url = "orderId=" + orderIds + "&token=" + MyApp.getInstance().getToken() + "&orderNumber=" + orderNumbers + "&amount=" +
                content + "&urlType=" + 1 + "&payType=" + 3;
        try {
            // Encodes the whole query once so it fits inside the page parameter, e.g. "&" becomes
            // "%26" and "=" becomes "%3D".
            String encode = URLEncoder.encode(url, "UTF-8");
            String path = "pages/index/index?" + encode;
            String url1 = "alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=" + path;
            Uri uri = Uri.parse(url1);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no app handles the alipays scheme, startActivity throws, and the generic catch
            // closes the activity.
            startActivity(intent);
        } catch (Exception e) {
            returnPayFail();
            LogUtils.e(e);
        }
    }

    //银联小程序 orderNumbers(多个用逗号隔开订单编号) orderId(多个用逗号隔开订单id)
    private void intentYLXCX(String amount) {
        // Same as intentXCXHW except the path carries payType=1; the caller startUnionPay finishes
        // the activity afterwards.
        String ids = "";
        String numbers = "";
        for (int i = 0; i < orderList_id.size(); i++) {
            ids = ids + orderList_id.get(i) + ",";
        }
        for (int i = 0; i < orderList.size(); i++) {
            numbers = numbers + orderList.get(i) + ",";
        }
        String orderIds = Tools.subStringOut(ids);
        String orderNumbers = Tools.subStringOut(numbers);
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.path = "pages/index/index?orderId=" + orderIds + "&orderNumber=" + orderNumbers + "&amount=" + amount + "&urlType=1&payType=1";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        LogUtils.e(req.path);
        boolean b = api.sendReq(req);
        if (b) {
           isPay=true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * Static and flagged NEW_TASK, so it can start Alipay from any Context, not just an Activity.
     */
    public static void startAliLite(Context context, String appId, String path, String queryString) {
        try {
            // appId and path are inserted raw; only the query value is encoded below, e.g.
            // "qrCode=abc" becomes "qrCode%3Dabc".
            StringBuffer stringBuffer = new StringBuffer()
                    .append("alipays://platformapi/startapp?")
                    .append("appId=")
                    .append(appId)
                    .append("&")
                    .append("page=")
                    .append(path)
                    .append("&");
            String encodeString = URLEncoder.encode(queryString, "UTF-8");
            stringBuffer.append("query=")
                    .append(encodeString);
            Uri uri = Uri.parse(stringBuffer.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //打开招行微信小程序
    private void intentCMBWx(String cmbmid, String orderId, String orderIds, String encryptedTi,
                             String sellerId, String encryptedCmbOrderId) {
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The mini program to open comes from the server response, not from a fixed id as in the
        // other WeChat launchers.
        req.userName = cmbmid;
        req.path = "pages/newPay/index?cmbOrderId=" + orderId + "&orderId=" + orderIds +
                "&encryptedTradeInfo=" + encryptedTi + "&merId=" + sellerId +
                "&encryptedCmbOrderId=" + encryptedCmbOrderId;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        // Unlike the other WeChat launchers, this one finishes the activity itself on success.
        boolean b = api.sendReq(req);
        if (!b) {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        } else {
            returnPaySuccess();
        }
    }

    //银盛
    private void intentYS(YsPayBean data) {
        // The mini program path is the server path plus the QR URL as the q parameter, and ghid
        // from the response identifies the mini program.
        String s = data.path + "?q=" + data.qrUrl;
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.ghid;
        req.path = s;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        boolean b = api.sendReq(req);
        if (b) {
          isPay=true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //翼支付小程序
    private void intentYZF_XCX(String ids, String amount) {
        // ids still carries the trailing comma added in intentStartYZF, e.g. "11,12,".
        IWXAPI api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        req.path = "pages/index/index?urlType=1&orderId=" + ids + "&amount=" + amount;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        boolean b = api.sendReq(req);
        if (b) {
           isPay=true;
        } else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * A null context or an empty link leads only to a toast, so the activity stays open in that
     * case.
     */
    private void openUriByIntent(Context context, String uri) {
        if (context != null && !uri.isEmpty()) {
            // With Alipay present, the link is wrapped as the qrcode parameter of an alipays URL;
            // otherwise it is opened directly as a view URI.
            if (checkAliPayInstalled(OrderPayActivity.this)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + uri));
                 context.startActivity(intent);
                 onRestart();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                context.startActivity(intent);
                 onRestart();
            }
            isPay=true;
            returnPaySuccess();
        } else {
            ToastUtils.show("支付失败");
        }
    }

    /**
     * Same as openUriByIntent but never wraps the link in an Alipay URL.
     */
    private void openUriIntent(String uri) {
        if (uri.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        startActivity(intent);
        onRestart();
        isPay=true;
        returnPaySuccess();
    }

    /**
     * Resolves a view intent for the alipays scheme through the package manager; a non-null
     * component means some installed app can handle it.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Calls hideAll without a null check; every caller runs from a request callback started after
     * initIntent created loadView.
     */
    private void returnPaySuccess() {
        loadView.hideAll();
        finish();
    }

    private void returnPayFail() {
        // loadView is not created yet when the type is rejected up front
        if (loadView != null) {
            loadView.hideAll();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the instance added in onCreate.
        super.onDestroy();
        MyActivitys.removeActivity(this);
    }
}
