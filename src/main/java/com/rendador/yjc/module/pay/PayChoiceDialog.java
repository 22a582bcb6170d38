/*
 * Bottom dialog that lists the payment methods for one order and sends the chosen one to a payment
 * screen, a transfer screen, an account settlement attempt or a pay-for-me share. initData builds
 * one row per PayStateBean from the constructor's list, styling each by its type code and hiding
 * rows whose code is not handled. A tap goes through getPayYe first when yu_e is set, which asks
 * the server to settle the order and falls back to goPay unless that succeeds; otherwise goPay
 * runs directly. The order fields from the constructor are passed on to the activities it starts.
 */
package com.rendador.yjc.module.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.rendador.yjc.R;
import com.rendador.yjc.app.MyApp;
import com.rendador.yjc.base.loading.LoadingView;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.bean.goods.OrderGoods;
import com.rendador.yjc.bean.new_bean.PayStateBean;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dao.ImgDown;
import com.rendador.yjc.tools.ShareInvoiceUtils;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.ui.activits.PayFinishActivity;
import com.rendador.yjc.ui.activits.TransferActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayChoiceDialog extends BaseDialog implements View.OnClickListener {

    public static final int ORDER_TYPE_COMMON = 1;
    public static final int ORDER_TYPE_INCREMENT = 3;
    public static final int ORDER_TYPE_PERIOD = 2;

    private Activity context;
    /**
     * Passed on to NewPayActivity and PayFinishActivity.
     */
    private int orderType = 0;
    private String orderId;
    private String orderNumber;
    private double payAmount;
    private List<Integer> payTypes;
    private boolean isErp;

    private LinearLayout dpay_lyout;
    /**
     * When true, a tap first tries the server-side settlement in getPayYe before any payment
     * screen opens.
     */
    private boolean yu_e;
    private List<PayStateBean> stateList;
    private LoadingView loadingView;

    /**
     * Sets only the context and style; every order field and stateList keep their defaults.
     */
    public PayChoiceDialog(Activity context) {
        super(context, R.style.dialog_common_down);
        this.context = context;
    }

    public PayChoiceDialog(Activity context, int orderType, String orderId, String orderNumber,
                           double payAmount, List<Integer> payTypes, boolean isErp, boolean yu_e,
                           List<PayStateBean> stateList) {
        super(context, R.style.dialog_common_down);

        this.context = context;
        this.orderType = orderType;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.payAmount = payAmount;
        this.payTypes = payTypes;
        this.isErp = isErp;
        this.yu_e = yu_e;
        this.stateList = stateList;
    }

    @Override
    protected void initWidget() {
        dpay_lyout = findViewById(R.id.dpay_lyout);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setStateList(stateList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_btn_close) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_paytype_choice;
    }

    private void setStateList(List<PayStateBean> stateList) {
        // Clearing first keeps a rebuild from adding a second set of rows.
        dpay_lyout.removeAllViews();
        for (int i = 0; i < stateList.size(); i++) {
            dpay_lyout.addView(getView(stateList.get(i)));
        }
    }

    /**
     * The item layout is inflated without a parent; ll is the row container inside it, looked up
     * in the inflated item rather than the dialog, and carries both the background and the click
     * handler.
     */
    private View getView(PayStateBean bean) {
        View view = View.inflate(getContext(), R.layout.view_dpay_item, null);
        LinearLayout ll = view.findViewById(R.id.dpay_lyout);
        ImageView img = view.findViewById(R.id.dpay_img);

        TextView name = view.findViewById(R.id.dpay_name);
        name.setText(bean.name);

        // type must be non-null, since a string switch throws NullPointerException on null.
        // Several codes share the same background and icon. An unhandled code still adds the row
        // but hides it, so it cannot be tapped.
        switch (bean.type) {
            case "1":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_yzf_wx);
                break;
            case "2":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_yzf_zfb);
                break;
            case "3":
                ll.setBackgroundResource(R.drawable.bg_pay_type_3);
                img.setImageResource(R.drawable.icon_pay_type_atm);
                break;
            case "4":
                ll.setBackgroundResource(R.drawable.bg_pay_type_4);
                img.setImageResource(R.drawable.icon_yzf_jh);
                break;
            case "5":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "6":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "25":
                ll.setBackgroundResource(R.drawable.bg_pay_type_5);
                img.setImageResource(R.drawable.icon_pay_type_dfk);
                break;
            case "26":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "27":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "28":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "259":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "260":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "262":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            case "263":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "266":
                ll.setBackgroundResource(R.drawable.bg_pay_type_1);
                img.setImageResource(R.drawable.icon_pay_type_wx);
                break;
            case "267":
                ll.setBackgroundResource(R.drawable.bg_pay_type_2);
                img.setImageResource(R.drawable.icon_pay_type_zfb);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }

        // The listener captures bean, so each row acts on its own type code.
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (yu_e) {
                    getPayYe(bean);
                } else {
                    goPay(bean);
                }
            }
        });
        return view;
    }

    /**
     * Shows the loading view and submits the account request for orderNumber; the dialog stays
     * open until a result arrives.
     */
    private void getPayYe(PayStateBean bean) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.show();
        CommonApi.buildAutoAccountApi(orderNumber).submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> result) {
                loadingView.hide();
                // Both the "000000" code and a true content are needed; any other result falls
                // through to goPay with the same bean, so the chosen method still runs.
                if (result.getCode().equals("000000") && result.getContent()) {
                    // OrderPay(0, orderNumber) goes out on the default EventBus to any subscribers
                    // before the finish screen opens.
                    EventBus.getDefault().post(new OrderPay(0, orderNumber));
                    PayFinishActivity.start(getContext(), orderType, orderNumber);
                    dismiss();
                } else {
                    goPay(bean);
                }
            }

            @Override
            public void onFailed(ERR error) {
                // A failed request closes the dialog without opening any payment screen.
                loadingView.hide();
                dismiss();
            }
        });
    }

    /**
     * Runs for type "25": fetches the order's goods, builds share text from them, loads the first
     * item's picture as a bitmap and hands text, link and bitmap to ShareInvoiceUtils.shareWXWeb.
     */
    private void getSearchData() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
        }
        loadingView.show();
        CommonApi.buildOrderGoodsApi(orderNumber).submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> result) {
                loadingView.hide();
                // The dialog closes as soon as any response arrives; the share itself follows
                // later from the image callback.
                dismiss();

                if (result.getCode().equals("000000")) {

                    // Names are appended with no separator: two goods named A and B give
                    // "[共2件]AB".
                    String goods = "[共" + result.getContent().size() + "件]";
                    // The content list must be non-empty; get(0) throws on an empty list.
                    String pic = result.getContent().get(0).getPicture();
                    for (int i = 0; i < result.getContent().size(); i++) {
                        goods += result.getContent().get(i).getName();
                    }

                    String finalGoods1 = goods;
                    // Glide is bound to the application instance, so the load is not tied to the
                    // dialog that was just dismissed. If the image never loads, onResourceReady is
                    // not called and nothing is shared.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .load(ImgDown.getGlideUrl(pic))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    String wx_id = "WX_APP_ID_PLACEHOLDER";
                                    // The shared link carries orderId and the app's current token
                                    // as query parameters.
                                    String order_url = "http://shop.example/#/paymentOn?channel=2&orderId=" + orderId + "&token=" + MyApp.getInstance().getToken();
                                    String title = "我在示例商城挑了些好东西，请你帮我付个款吧";
                                    String content = finalGoods1;
                                    ShareInvoiceUtils.shareWXWeb(getContext(), wx_id, order_url, title, content, resource);
                                }

                            });
                }
            }

            @Override
            public void onFailed(ERR error) {
                loadingView.hide();
                dismiss();
            }
        });
    }

    /**
     * Maps the type code to the mode number given to NewPayActivity; most codes pass their own
     * value, "4" passes 3, "3" opens TransferActivity and "25" starts the share flow. Each branch
     * that starts an activity also dismisses the dialog.
     */
    private void goPay(PayStateBean bean) {
        switch (bean.type) {
            // 微信
            case "1":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 1, payAmount, isErp);
                dismiss();
                break;
            // 支付宝
            case "2":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 2, payAmount, isErp);
                dismiss();
                break;
            // 转账
            case "3":
                TransferActivity.start(context);
                dismiss();
                break;
            // 聚合
            case "4":
                // Unlike the other codes, "4" is sent as mode 3.
                NewPayActivity.start(context, orderType, orderId, orderNumber, 3, payAmount, isErp);
                dismiss();
                break;
            case "5":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 5, payAmount, isErp);
                dismiss();
                break;
            case "6":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 6, payAmount, isErp);
                dismiss();
                break;
            // 代付款
            case "25":
                // No dismiss here, because getSearchData closes the dialog in its own callbacks.
                getSearchData();
                break;
            case "26":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 26, payAmount, isErp);
                dismiss();
                break;
            case "27":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 27, payAmount, isErp);
                dismiss();
                break;
            case "28":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 28, payAmount, isErp);
                dismiss();
                break;
            case "259":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 259, payAmount, isErp);
                dismiss();
                break;
            case "260":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 260, payAmount, isErp);
                dismiss();
                break;
            case "262":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 262, payAmount, isErp);
                dismiss();
                break;
            case "263":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 263, payAmount, isErp);
                dismiss();
                break;
            case "266":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 266, payAmount, isErp);
                dismiss();
                break;
            case "267":
                NewPayActivity.start(context, orderType, orderId, orderNumber, 267, payAmount, isErp);
                dismiss();
                break;
            // Unhandled codes do nothing and leave the dialog open; getView has already hidden
            // their rows.
            default:
                break;
        }
    }
}
