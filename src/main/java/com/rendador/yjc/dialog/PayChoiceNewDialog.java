/*
 * Lets the user pick one of four payment options, then creates an order and launches the matching
 * payment flow. Each option passes a channel and platform constant pair to `createOrder`.
 * `createOrder` sends a balance order when the money-amount constructor set a positive `money`,
 * and otherwise sends a top-up order built from `cashId`, `couponCategoryId` and `type`. On a
 * success code it branches on platform, then on channel, to the matching `PayUtils` launch,
 * reporting through `payListener`. `initData` installs a toast-only listener when none was set.
 */
package com.rendador.yjc.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.yxm.TopUpOrderInfo;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.tools.PayUtils;

/**
 * 支付方式选择弹窗
 */
public class PayChoiceNewDialog extends BaseDialog implements View.OnClickListener {

    //微信支付
    private static final int PLATFORM_WECHAT = 2;
    //支付宝支付
    private static final int PLATFORM_ALIPAY = 3;
    //微信APP支付
    private static final int CHANNEL_WECHAT = 4;
    //支付宝APP支付
    private static final int CHANNEL_ALIPAY = 7;
    //微信小程序支付
    private static final int CHANNEL_YI_WECHAT = 200;
    //支付宝小程序支付
    private static final int CHANNEL_YI_ALIPAY = 201;

    /**
     * Kept as an `Activity` because the `PayUtils` launches and the toasts take it.
     */
    private final Activity context;
    private PayUtils.PayListener payListener;

    /**
     * These three are set only by the first constructor and `money` only by the second, so each
     * instance uses one branch of `createOrder`.
     */
    private int cashId;
    private int couponCategoryId;
    private int type;
    private double money;

    public PayChoiceNewDialog(@NonNull Activity context, int cashId, int couponCategoryId, int type) {
        super(context);
        this.context = context;
        this.cashId = cashId;
        this.couponCategoryId = couponCategoryId;
        this.type = type;
    }

    public PayChoiceNewDialog(@NonNull Activity context, double money) {
        super(context);
        this.context = context;
        this.money = money;
    }

    /**
     * Returns this for chaining. A listener set before `initData` is kept, and one set afterwards
     * replaces the default.
     */
    public PayChoiceNewDialog setPayListener(PayUtils.PayListener payListener) {
        this.payListener = payListener;
        return this;
    }

    //布局模板
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice_new;
    }

    //初始化控件
    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_1).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_2).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_4).setOnClickListener(this);
        findViewById(R.id.ll_btn_pay_5).setOnClickListener(this);
    }

    //初始化数据
    @Override
    protected void initData() {
        // The fallback listener only shows toasts, so payment results still reach the user without
        // a caller listener.
        if (payListener == null) {
            payListener = new PayUtils.PayListener() {
                @Override
                public void onSuccess() {
                    CmToast.showLong(context, "支付成功");
                }

                @Override
                public void onFails(String msg) {
                    CmToast.showLong(context, msg);
                }
            };
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Options 1 and 4 use the first platform and options 2 and 5 the second; they differ in
        // the channel, which selects the app or mini-program launch.
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.ll_btn_pay_1:
                //微信支付
                createOrder(CHANNEL_WECHAT, PLATFORM_WECHAT);
                break;
            case R.id.ll_btn_pay_2:
                //支付宝支付
                createOrder(CHANNEL_ALIPAY, PLATFORM_ALIPAY);
                break;
            case R.id.ll_btn_pay_4:
                //微信小程序支付
                createOrder(CHANNEL_YI_WECHAT, PLATFORM_WECHAT);
                break;
            case R.id.ll_btn_pay_5:
                //支付宝小程序支付
                createOrder(CHANNEL_YI_ALIPAY, PLATFORM_ALIPAY);
                break;
            default:
                break;
        }
        // Runs after every click, including the default case, so the dialog closes right after the
        // request is submitted and before its response arrives.
        dismiss();
    }


    /**
     * 生成支付订单功能
     *
     * @param payType 支付方式
     */
    private void createOrder(int payType, int platform) {
        // A positive amount selects the balance order; for example `money` 50.0 with option 1
        // sends `buildCreateBalanceOrder(50.0, CHANNEL_WECHAT, PLATFORM_WECHAT)`. Zero, the
        // default with the first constructor, falls to the top-up order.
        if (money > 0) {
            CommonApi.buildCreateBalanceOrder(money, payType, platform).submit(new RequestBack<ResponseData<TopUpOrderInfo>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<TopUpOrderInfo> response) {
                    if ("000000".equals(response.getCode())) {
                        //启动支付方式
                        if (platform == PLATFORM_WECHAT) {
                            //微信支付
                            if (payType == CHANNEL_WECHAT) {
                                //如果需要唤起微信获得微信支付信息失败，则支付失败
                                if (!PayUtils.intentWxApi(context, response.getContent()) && payListener != null) {
                                    payListener.onFails("支付失败");
                                }
                            } else if (payType == CHANNEL_YI_WECHAT) {
                                //微信小程序支付，发起小程序支付
                                PayUtils.intentWX_XCX(context, "", payListener);
                            }
                        } else if (platform == PLATFORM_ALIPAY) {
                            //支付宝支付
                            if (payType == CHANNEL_ALIPAY) {
                                //支付宝支付
                                PayUtils.intentZFBApi(context, response.getContent().getBody(), payListener);
                            } else if (payType == CHANNEL_YI_ALIPAY) {
                                //支付宝小程序支付，发起小程序支付
                                PayUtils.intentZFB_XCX(context, "", payListener);
                            }
                        }
                    } else {
                        // A non-success code shows the server message, and no payment flow starts.
                        CmToast.showLong(context, response.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    // Only a toast is shown, since the dialog has already been dismissed.
                    CmToast.showLong(context, "订单生成失败,请检查网络是否通畅");
                }

            });
        } else {
            // Same launch logic as the balance branch, but the order is built from the cash,
            // coupon category and type ids.
            CommonApi.buildCreateTopUpOrder(cashId, couponCategoryId, payType, platform, type).submit(new RequestBack<ResponseData<TopUpOrderInfo>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ResponseData<TopUpOrderInfo> response) {
                    if ("000000".equals(response.getCode())) {
                        //启动支付方式
                        if (platform == PLATFORM_WECHAT) {
                            //微信支付
                            if (payType == CHANNEL_WECHAT) {
                                //如果需要唤起微信获得微信支付信息失败，则支付失败
                                if (!PayUtils.intentWxApi(context, response.getContent()) && payListener != null) {
                                    payListener.onFails("支付失败");
                                }
                            } else if (payType == CHANNEL_YI_WECHAT) {
                                //微信小程序支付，发起小程序支付
                                PayUtils.intentWX_XCX(context, "", payListener);
                            }
                        } else if (platform == PLATFORM_ALIPAY) {
                            //支付宝支付
                            if (payType == CHANNEL_ALIPAY) {
                                //支付宝支付
                                PayUtils.intentZFBApi(context, response.getContent().getBody(), payListener);
                            } else if (payType == CHANNEL_YI_ALIPAY) {
                                //支付宝小程序支付，发起小程序支付
                                PayUtils.intentZFB_XCX(context, "", payListener);
                            }
                        }
                    } else {
                        // The server message is shown as is, and no payment flow starts.
                        CmToast.showLong(context, response.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(context, "订单生成失败,请检查网络是否通畅");
                }
            });
        }

    }
}
