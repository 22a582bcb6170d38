/*
 * Runs one wallet payment. It reads the amount, a payment type code and a coupon id from the
 * launching Intent, asks the server to create an order, then hands the user to an external app
 * chosen by the type code: a WeChat mini program, Alipay or the FUPaySDK flow. Launching sets
 * isPay, so when the user comes back onResume polls the order status by order_id. Polls that
 * report unpaid go through cfsx, which spends the shared setPay counter and then asks the user in
 * a dialog. A paid answer posts an OrderPay event and finishes; failures finish through
 * returnPayFail.
 */
package com.rendador.yjc.main.about.other.wallet_pay;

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
import com.rendador.yjc.module.pay.bean.YsPayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WalletPayActivity extends Activity {

    /**
     * Entry point; packs the three values as string extras under the keys initIntent reads back.
     * type must parse as an int, and cash_id picks the pay_type sent in intentStartPay.
     */
    public static void start(Context context, String money, String type, String cash_id) {
        Intent intent = new Intent(context, WalletPayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        intent.putExtra("cash_id", cash_id);

        context.startActivity(intent);
    }

    /**
     * Defaults to "-1" so that a launch without an Intent takes the negative branch in initIntent
     * and closes at once.
     */
    private String type = "-1";//支付类型
    private String money;
    private String cash_id;//优惠金额id

    private String order_id;

    /**
     * Retry budget for cfsx. Each unpaid answer lowers it by one, and at zero the user is asked
     * instead of being polled again; the dialog's right button resets it to 3.
     */
    private int setPay = 3;//查询是否支付三次

    private LoadingView loadView;
    private final Handler handler = new Handler();
    /**
     * Set once an external payment app has been launched. onResume clears it and starts one status
     * poll, so returning from that app triggers a check.
     */
    private boolean isPay;
    /**
     * Becomes true once the confirm dialog has been shown, after which onResume no longer starts
     * polls.
     */
    private boolean isLogShow;

    /**
     * Registers with MyActivitys here and unregisters in onDestroy, so the two calls must stay
     * paired.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyActivitys.addActivity(this);

        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            money = intent.getStringExtra("money");
            cash_id = intent.getStringExtra("cash_id");
        }

        // A negative type closes the screen without ever creating loadView, which is why
        // returnPayFail checks it for null.
        if (Integer.parseInt(type) < 0) {
            returnPayFail();
        } else {
            loadView = new LoadingView(this);

            intentStartPay();
        }

        // Fallback poll 30 seconds after start, whether or not the user has returned. getIsPay
        // does nothing while no order_id exists, and onDestroy cancels the poll if the screen has
        // already closed.
        handler.postDelayed(() -> getIsPay(), 30000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, when isPay is still false, so only a return
        // from an external app gets here. loadView is non-null because isPay is only set on the
        // path that created it.
        if (isPay && !isLogShow) {
            isPay = false;
            if (!loadView.isShowing()) {
                loadView.show();
            }
            getIsPay();
        }
    }

    /**
     * 开始支付
     */
    private void intentStartPay() {
        // Maps cash_id to the pay_type sent to the server. "0" gives 2; "-1" gives 4 and is
        // rewritten to "0" before the request; any other id gives 1. For example, cash_id "15" is
        // sent unchanged with pay_type 1.
        int type_code;//支付类型
        switch (cash_id) {
            case "0":
                type_code = 2;
                break;
            case "-1":
                type_code = 4;
                cash_id = "0";
                break;
            default:
                type_code = 1;
        }
        // pay_type is the copy that the callbacks below read when they build mini-program paths.
        int pay_type = type_code;
        CommonApi.InvestmentPromotionPaymentMore(money, type, cash_id, pay_type).submit(new RequestBack<ResponseData<GetPayBean>>() {
            @Override
            public void onFailed(ERR err) {
                returnPayFail();

                ToastUtils.show(err.msg);
            }

            @Override
            public void onSuccess(ResponseData<GetPayBean> response) {
                // Only this exact response code leads on to launching a payment. Any other code
                // closes the screen and toasts the server's message.
                if (response.getCode().equals("000000")) {
                    GetPayBean dataBean = response.getContent();

                    // Stored for getIsPay, which polls nothing while order_id is empty.
                    order_id = dataBean.order_id;

                    switch (type) {
                        case "32"://招商微信
                            intentCMBWx(dataBean.cmbMiniAppId, dataBean.cmbOrderId, dataBean.orderId, dataBean.encryptedTradeInfo, dataBean.merId, dataBean.encryptedCmbOrderId);
                            break;
                        case "33"://支付宝
                            openUriByIntent(WalletPayActivity.this, response.getContent().code_url);
                            break;
                        case "263"://优惠码微信
                            // Values are joined without URL-encoding. For example, cash_id "0",
                            // pay_type 2 and money "100" give
                            // "pages/index/index?cash_id=0&type=2&coupon_category_id=0&platform=263&token=…&amount=100&money=100&orderId=…&urlType=3&payType=1".
                            String path_6 = "pages/index/index?cash_id=" + cash_id + "&type=" + pay_type + "&coupon_category_id=" + 0
                                    + "&platform=" + type + "&token=" + MyApp.getInstance().getToken()
                                    + "&amount=" + money + "&money=" + money + "&orderId=" + order_id + "&urlType=" + 3 + "&payType=" + 1;
                            intentYLXCX(path_6);
                            break;
                        case "266"://优惠码微信直接跳转
                            String path_9 = "pages/index/index?cash_id=" + cash_id + "&type=" + pay_type + "&coupon_category_id=" + 0
                                    + "&platform=" + type + "&token=" + MyApp.getInstance().getToken()
                                    + "&amount=" + money + "&money=" + money
                                    + "&orderId=" + order_id + "&orderNumber=" + dataBean.orderNumber + "&urlType=" + 3 + "&payType=" + 3;
                            intentXCXHW(path_9);
                            break;
                        case "267"://优惠码支付宝
                            StringBuilder path_10 = new StringBuilder();
                            // Builds only the query part; it is URL-encoded below and placed after
                            // the page path.
                            path_10.append("orderId=").append(order_id)
                                    .append("&coupon_category_id=").append(0).append("&type=").append(pay_type)
                                    .append("&platform=").append(type).append("&token=").append(MyApp.getInstance().getToken())
                                    .append("&orderNumber=").append(dataBean.orderNumber).append("&amount=").append(money)
                                    .append("&money=").append(money).append("&urlType=").append(3)
                                    .append("&payType=").append(3);//参数
                            try {
                                StringBuilder path_10_0 = new StringBuilder();
                                path_10_0.append("alipays://platformapi/startapp?");
                                path_10_0.append("appId=");
                                path_10_0.append("ALIPAY_APP_ID_PLACEHOLDER");//appId
                                path_10_0.append("&page=");
                                // Encoding the whole query turns its & and = into %26 and %3D. The
                                // alipays scheme then reads it as part of the single page value
                                // rather than as extra top-level parameters.
                                path_10_0.append("pages/index/index?" + URLEncoder.encode(path_10.toString(), "UTF-8"));
                                intentZFBXCX(path_10_0);
                            } catch (Exception e) {
                                returnPayFail();
                                LogUtils.e(e);
                            }
                            break;
                        case "36"://富友微信小程序
                            // Copies the server's order fields into the SDK model. Cases 36 and 37
                            // differ only in the FUPayType passed to startPayType.
                            FUPayParamModel paramModel_36 = new FUPayParamModel();
                            paramModel_36.mchntCd = dataBean.mchntCd;
                            paramModel_36.orderId = dataBean.orderId;
                            paramModel_36.orderAmt = dataBean.orderAmt;
                            paramModel_36.orderDate = dataBean.orderDate;
                            paramModel_36.backNotifyUrl = dataBean.backNotifyUrl;
                            paramModel_36.goodsName = dataBean.goodsName;
                            paramModel_36.goodsDetail = dataBean.goodsDetail;
                            paramModel_36.orderTmStart = dataBean.orderTmStart;
                            paramModel_36.orderTmEnd = dataBean.orderTmEnd;
                            paramModel_36.order_token = dataBean.order_token;
                            paramModel_36.isHideQueryDialog = true;
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            FUPaySDK.startPayType(WalletPayActivity.this, FUPayType.WX_MINI_PROGRAM, paramModel_36, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                            // isPay is set right after the SDK starts, because the callback only
                            // logs. Whether the order was paid comes from the server poll in
                            // onResume.
                            isPay = true;
                            break;
                        case "259"://支付宝小程序
                            // qrUrl is wrapped as the text "qrCode=…", which startAliLite
                            // URL-encodes into its query parameter.
                            startAliLite(WalletPayActivity.this, response.getContent().payData.appid, response.getContent().payData.path, "qrCode=" + response.getContent().payData.qrUrl);
                            break;
                        case "260"://亿生支付
                            intentYS(response.getContent().payData);
                            break;
                        case "262"://银联
                            openUriByIntent(WalletPayActivity.this, response.getContent().payYlData.qrCode);
                            break;
                        case "37"://富友支付宝
                            FUPayParamModel paramModel_37 = new FUPayParamModel();
                            paramModel_37.mchntCd = dataBean.mchntCd;
                            paramModel_37.orderId = dataBean.orderId;
                            paramModel_37.orderAmt = dataBean.orderAmt;
                            paramModel_37.orderDate = dataBean.orderDate;
                            paramModel_37.backNotifyUrl = dataBean.backNotifyUrl;
                            paramModel_37.goodsName = dataBean.goodsName;
                            paramModel_37.goodsDetail = dataBean.goodsDetail;
                            paramModel_37.orderTmStart = dataBean.orderTmStart;
                            paramModel_37.orderTmEnd = dataBean.orderTmEnd;
                            paramModel_37.order_token = dataBean.order_token;
                            paramModel_37.isHideQueryDialog = true;
                            FUPaySDK.setPayEnvType(EnvType.PRO);
                            FUPaySDK.startPayType(WalletPayActivity.this, FUPayType.ALIPAYJL, paramModel_37, new FUPayCallBack() {
                                @Override
                                public void payResultCallBack(boolean isSuc, String code, String msg) {
                                    LogUtils.e("isSuc=" + isSuc + "\ncode=" + code + "\nmsg=" + msg);
                                }
                            });
                            isPay = true;
                            break;
                        default:
                            // Type codes without a case here close the screen without launching
                            // anything.
                            returnPayFail();
                            break;
                    }
                } else {
                    returnPayFail();

                    ToastUtils.show(response.getMessage());
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    //小程序--按订单号支付
    private void intentYLXCX(String orderId, String order_number, String amount) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "WX_MINI_PROGRAM_ID_PLACEHOLDER";  //原始ID
        req.path = "pages/index/index?orderId=" + orderId + "&orderNumber=" + order_number + "&amount=" + amount
                + "&urlType=" + 2 + "&payType=" + 1;                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        boolean isSuc = api.sendReq(req);
        if (isSuc) isPay = true;
        else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //小程序--优惠码跟投金额跳转
    private void intentYLXCX(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "WX_MINI_PROGRAM_ID_PLACEHOLDER";  //原始ID
        req.path = path;                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        boolean isSuc = api.sendReq(req);
        if (isSuc) isPay = true;
        else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    /**
     * 启动支付宝小程序
     *
     * @param origId 小程序appId
     * @param path   要拉起的小程序页面路径
     * @param text   页面参数
     */
    public static void startAliLite(Context context, String origId, String path, String text) {
        Uri uri = null;
        try {
            StringBuffer uBuilder = new StringBuffer("alipays://platformapi/startapp?");
            uBuilder.append("appId=").append(origId).append("&");
            uBuilder.append("page=").append(path).append("&");
            String query = URLEncoder.encode(text, "UTF-8");
            uBuilder.append("query=").append(query);

            uri = Uri.parse(uBuilder.toString());

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            e.printStackTrace();
        }
    }

    //亿生支付
    private void intentYS(YsPayBean dataBean) {
        // Both the mini-program id (ghid) and the page path come from the server, and qrUrl is
        // appended unencoded as the q parameter.
        String path = dataBean.path + "?q=" + dataBean.qrUrl;

        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = dataBean.ghid;  //原始ID
        req.path = path;                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;   // 正式版
        boolean isSuc = api.sendReq(req);
        if (isSuc) isPay = true;
        else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //-----------------------------------------微信---------------------------------------------------

    //招商微信支付
    private void intentCMBWx(String user_name, String cmbOrderId, String orderId, String encryptedTradeInfo, String merId, String encryptedCmbOrderId) {
        // Same launch pattern as the other WeChat launchers, but the mini-program id comes from
        // the server and the path carries the encrypted trade fields. If sendReq returns false,
        // the screen closes with a toast instead of setting isPay.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = user_name;  //原始ID
        req.path = "pages/newPay/index?cmbOrderId=" + cmbOrderId + "&orderId=" + orderId + "&encryptedTradeInfo=" + encryptedTradeInfo
                + "&merId=" + merId + "&encryptedCmbOrderId=" + encryptedCmbOrderId;//拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        boolean isSuc = api.sendReq(req);
        if (isSuc) isPay = true;
        else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //--------------------------------------跳转支付宝--------------------------------------
    private void openUriByIntent(Context ctx, String uriStr) {
        // An empty code closes nothing; it only toasts, so the activity stays open without isPay
        // being set.
        if (ctx == null || uriStr.isEmpty()) {
            ToastUtils.show("支付失败");
            return;
        }
        //判断支付宝是否安装
        boolean isInstalled = checkAliPayInstalled(WalletPayActivity.this);
        if (isInstalled) {
            // When Alipay resolves, the server's code is passed to it through the scheme's qrcode
            // parameter. Otherwise the code string itself is opened as a URI by whatever app
            // handles it.
            Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + uriStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ctx.startActivity(intent);
            onRestart();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
            ctx.startActivity(intent);
            onRestart();
        }
        // Set after either branch, so returning from either app starts a status poll.
        isPay = true;
    }


    /**
     * Reports whether any activity handles the alipays scheme; resolveActivity returns null when
     * none does.
     */
    private boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Asks the server whether order_id is paid. A network failure finishes the screen. An error
     * code, or an is_pay that is empty or "0", goes to cfsx for another try; any other is_pay
     * value counts as paid.
     */
    private void getIsPay() {
        if (TextUtils.isEmpty(order_id))
            return;

        CommonApi.buildPayOrderApi(order_id).submit(new RequestBack<ResponseData<HashMap<String, String>>>() {
            @Override
            public void onFailed(ERR err) {
                returnPayFail();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<HashMap<String, String>> response) {
                if (response.getCode().equals("000000")) {
                    String is_pay = response.getContent().get("is_pay");
                    if (TextUtils.isEmpty(is_pay) || is_pay.equals("0")) {
                        cfsx();
                    } else {
                        returnPaySuccess();
                    }
                } else {
                    cfsx();
                }
            }
        });
    }

    /**
     * 重新查询
     */
    private void cfsx() {
        if (setPay == -100) return;
        // The counter is clamped at zero. Starting from 3, the first unpaid answer leaves 2 and
        // the second leaves 1, each followed by a poll one second later; the third reaches 0 and
        // opens the dialog. The 30-second fallback poll spends the same counter.
        if (setPay < 1) setPay = 0;
        else setPay--;
        if (setPay == 0) {
            loadView.hideAll();
            // Stops onResume from starting new polls while the dialog is up or after it closes.
            isLogShow = true;
            // The left button ends in failure. The right button restarts with a fresh budget of 3
            // and polls again, which can lead back to this dialog.
            DialogUI.createHint(WalletPayActivity.this, "温馨提示", "订单是否已支付？", "未支付", "已支付", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    isPay = false;
                    returnPayFail();
                    loadView.hideAll();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    isPay = false;
                    // The guard means a second right-button tap, after the counter has already
                    // been reset, starts no extra poll round.
                    if (setPay <= 0) {
                        setPay = 3;
                        if (!loadView.isShowing())
                            loadView.show();
                        getIsPay();
                    }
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

    //小程序--按路径跳转
    private void intentXCXHW(String path) {
        // Same as the one-argument intentYLXCX. The type 266 caller supplies a path with payType 3
        // and an orderNumber.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "WX_MINI_PROGRAM_ID_PLACEHOLDER";  //原始ID
        req.path = path;                  //拉起小程序页面的路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        boolean isSuc = api.sendReq(req);
        if (isSuc) isPay = true;
        else {
            returnPayFail();
            CmToast.showLong(this, "打开微信失败");
        }
    }

    //---------------------------------------支付宝------------------------------------------
    //支付宝小程序
    public void intentZFBXCX(StringBuilder path) {
        // Opens the prebuilt alipays URI with ACTION_VIEW, started from this activity.
        Uri uri = Uri.parse(path.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    //------------------------------------返回-------------------------------------------
    //EventBus--支付成功
    private void returnPaySuccess() {
        // Posts on the default EventBus so subscribers elsewhere learn the payment succeeded, then
        // closes. loadView is non-null here, since order_id (which getIsPay requires) is only set
        // after the loader exists.
        EventBus.getDefault().post(new OrderPay(0, "0"));
        loadView.hideAll();
        finish();
    }

    //支付失败
    private void returnPayFail() {
        // Closes without posting any event, so listeners only hear about successes.
        if (loadView != null) loadView.hideAll();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending fallback and retry polls so that getIsPay cannot run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);

        MyActivitys.removeActivity(this);
    }
}
