/*
 * Shows the details of one order and the actions on it. The order id, and an optional type, come
 * from the launching Intent. The order summary and its goods list are loaded through CommonApi,
 * and the goods are handed to OrderGoodsFragment, which the expand button shows or hides. setData
 * is the one rendering path: it fills the status banner, amount rows, info rows and button
 * visibility from an OrderCommon, and runs again after a reload caused by an OrderPay event or a
 * balance addition, or directly after a cancel. Pay, buy-again, cancel and the balance actions all
 * read orderCommon, which is set only once an order response reaches setData.
 */
package com.rendador.yjc.module.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;
import com.rendador.yjc.R;
import com.rendador.yjc.base.BaseActivity;
import com.rendador.yjc.bean.base.AmountItem;
import com.rendador.yjc.bean.base.NameVal;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.OrderCommon;
import com.rendador.yjc.bean.common.OrderPay;
import com.rendador.yjc.bean.goods.OrderGoods;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.module.order.fragment.OrderGoodsFragment;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribes to EventBus from the end of onCreateUI until onDestroy, so OrderPay events arrive
 * only while the screen exists.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView                  tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView                  tvTitleRight;
    @BindView(R.id.iv_btn_more)
    ImageView                 ivBtnMore;
    @BindView(R.id.tv_status)
    TextView                  tvStatus;
    @BindView(R.id.tv_name)
    TextView                  tvName;
    @BindView(R.id.tv_address)
    TextView                  tvAddress;
    @BindView(R.id.tv_order)
    TextView                  tvOrder;
    @BindView(R.id.ll_status)
    LinearLayout              llStatus;
    @BindView(R.id.tv_btn_cancel)
    TextView                  tvBtnCancel;
    @BindView(R.id.tv_btn_pay)
    TextView                  tvBtnPay;
    @BindView(R.id.tv_btn_buy)
    TextView                  tvBtnBuy;
    @BindView(R.id.ll_content)
    LinearLayout              llContent;
    @BindView(R.id.ll_price_content)
    LinearLayout              llPriceContent;
    @BindView(R.id.v_load)
    DefaultLoadView           loadingView;
    @BindView(R.id.tv_pay_title)
    TextView                  tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView                  tvPayPrice;
    @BindView(R.id.tv_balance)
    TextView                  tvBalance;
    @BindView(R.id.et_balance)
    EditText                  etBalance;
    @BindView(R.id.unit_zjye_all)
    LinearLayout              llZjyeAll;
    @BindView(R.id.unit_zjye_in)
    LinearLayout              llZjyeIn;
    @BindView(R.id.tv_btn_open)
    TextView                  tvBtnOpen;
    /**
     * Created in initView before initData runs, because initData and the goods callbacks call into
     * it.
     */
    private OrderGoodsFragment goodsFragment;
    private LoadDialog         loadDialog;
    /**
     * Stays null until the first successful order response; every action handler and the OrderPay
     * check read it.
     */
    private OrderCommon        orderCommon;
    private String             orderId;
    /**
     * Read from the "type" extra with default 0; only the value 5 changes behaviour, by trimming
     * fully delivered goods in requestOrderGoodsData.
     */
    private int                type;
    /**
     * Upper limit for the amount entered in etBalance; setData sets it back to 0 on every render.
     */
    private double             balance = 0;
    /**
     * Becomes true only after a successful goods response, so the expand button can fetch the
     * goods again if the first attempt failed.
     */
    private boolean            hasGoodsData;

    /**
     * Leaves out the "type" extra, so initData reads 0 and the goods list is never filtered.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_btn_ckwl)
    TextView tv_btn_ckwl;

    /**
     * Passing 5 as type makes the goods list show only items not yet fully delivered, when any
     * exist.
     */
    public static void start(Context context, String orderId,int type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Order matters: views must be bound before initView uses them, and initView must create
     * goodsFragment before initData calls setShow on it.
     */
    @Override
    protected void onCreateUI(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops OrderPay events from reaching an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);
        // A new fragment instance replaces whatever is in the fragment_goods container each time
        // the activity is created.
        goodsFragment = OrderGoodsFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_goods, goodsFragment)
                .commit();
    }

    private void initListener() {
        // Retry after a failed load passes false, so a successful retry also fetches the goods
        // again.
        loadingView.setLoadRefresh(() -> {
            loadingView.showLoad();
            requestOrderData(false);
        });
    }

    /**
     * Without an orderId nothing can be requested, so the activity closes at once; otherwise the
     * goods section starts collapsed and the first load begins.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            type = intent.getIntExtra("type", 0);
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
        tvBtnOpen.setText("展开");
        goodsFragment.setShow(false);
        loadingView.showLoad();
        requestOrderData(false);
    }

    /**
     * refresh=false chains a goods request after a successful response; true reloads only the
     * order summary, for payment or balance updates where the goods list is already there.
     */
    private void requestOrderData(boolean refresh) {
        CommonApi.buildOrderDetailApi(orderId)
                .submit(new RequestBack<ResponseData<OrderCommon>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<OrderCommon> data) {
                        // Only a response whose code equals "000000" counts as success; any other
                        // code shows the server message and the failure view with its retry hook.
                        if (data.getCode().equals("000000")) {
                            loadingView.showData();
                            if (!refresh) {
                                // The goods request is asynchronous, so setData below renders the
                                // summary before the goods list arrives.
                                requestOrderGoodsData();
                            }
                            setData(data.getContent());
                        } else {
                            loadingView.showFaill();
                            CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadingView.showFaill();
                        CmToast.showLong(OrderDetailActivity.this, "加载失败，请检查网络是否通畅");
                    }
                });
    }

    /**
     * Fetches the order's goods and passes them to goodsFragment; a failure only shows a toast and
     * leaves hasGoodsData false.
     */
    private void requestOrderGoodsData() {
        CommonApi.buildOrderGoodsApi(orderId)
                .submit(new RequestBack<ResponseData<List<OrderGoods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<OrderGoods>> data) {
                        if (data.getCode().equals("000000")) {
                        	// type 5: if some goods are not fully delivered, show only those
                        	if(type==5) {
                        		// First pass checks whether any item has a delivered quantity
                        		// different from its ordered quantity. If every item is fully
                        		// delivered the list stays whole, so the fragment never receives
                        		// an empty list because of this filter.
                        		boolean hasData=false;
                        		for (OrderGoods og:data.getContent()) {
									if(og.getDeliveryQuantity()!=og.getQuantity()) {
										hasData=true;
										break;
									}
								}
                        		if(hasData) {
                            		// Walks backwards so that removing an element does not shift
                            		// the indexes still to be visited. Example: [(delivered 2 of
                            		// 2), (delivered 0 of 3)] gives hasData true, index 1 stays,
                            		// index 0 is removed, and one item remains.
                            		for (int i = data.getContent().size()-1; i >= 0; i--) {
                            			OrderGoods og=data.getContent().get(i);
    									if(og.getDeliveryQuantity()==og.getQuantity()) {
    										data.getContent().remove(i);
    									}
    								}
                            	}
                        	}
                            // The response list, possibly trimmed in place, is passed to the
                            // fragment as it is.
                            goodsFragment.setOrderGoods(data.getContent());
                            hasGoodsData = true;
                        } else {
                            CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(OrderDetailActivity.this, "商品数据加载失败，请检查网络是否通畅");
                    }
                });
    }

    /**
     * Reacts to a posted OrderPay on the main thread. Only status 0 with an order number matching
     * the loaded order causes a summary-only reload; events that arrive before the first load are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay pay) {
        if (pay.getStatus() == 0) {
            if (orderCommon != null && pay.getOrderNumber().equals(orderCommon.getOrderNumber())) {
                requestOrderData(true);
            }
        }
    }

    /**
     * Stores the order first, even when it is null, then returns early; the views keep whatever
     * they showed before.
     */
    public void setData(OrderCommon order) {
        this.orderCommon = order;
        if (order == null) {
            return;
        }
        tvName.setText(orderCommon.getConsignee() + " " + orderCommon.getMobile());
        tvAddress.setText(orderCommon.getAddress() + "");
        tvOrder.setText(orderCommon.getOrderNumber() + "");
        // The banner depends on payment first and then on status ranges. For example, payment 1
        // with status 5 falls in the fourth branch. A payment outside 1, 0 and -1, or payment 1
        // with status 7 or above, matches no branch and leaves the banner unchanged.
        if (orderCommon.getPayment() == 1) {//在线已支付
            if (orderCommon.getStatus() < 0) {//已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (orderCommon.getStatus() == 0) {//待处理
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 4) {//待出库
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 6) {//已出库
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
			} else if (orderCommon.getStatus() < 7) {//已完成
				tvStatus.setText("已完成");
				tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
				llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == 0) {//待付款
            if (orderCommon.getStatus() < 0) {//已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == -1) {//已退款
            if (orderCommon.getStatus() < 0) {//已取消
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }
        List<AmountItem> amountItems = new ArrayList<>();
        amountItems.add(new AmountItem("商品合计", 0, orderCommon.getTotalAmount()));
        amountItems.add(new AmountItem("优惠券", -1, orderCommon.getCouponAmount()));
        amountItems.add(new AmountItem("组合购优惠", -1, orderCommon.getCombinationSaleAmount()));
        amountItems.add(new AmountItem("活动优惠", -1, orderCommon.getDiscountAmount()));
        amountItems.add(new AmountItem("金币", -1, orderCommon.getGoldCoinAmount()));
        amountItems.add(new AmountItem("红包", -1, orderCommon.getRedPacketAmount()));
        amountItems.add(new AmountItem("单品满减", -1, orderCommon.getGoodsManjian()));
        amountItems.add(new AmountItem("红包", -1, orderCommon.getHongbao()));
        amountItems.add(new AmountItem("充值余额", -1, orderCommon.getDebitAmount()));
        amountItems.add(new AmountItem("账户余额", -1, orderCommon.getAccountAmount()));
        amountItems.add(new AmountItem("账期余额", -1, orderCommon.getCreditAmount()));
        amountItems.add(new AmountItem("运费", 1, orderCommon.getFreightAmount()));
        amountItems.add(new AmountItem("优惠金额", -1, orderCommon.getPreferentialAmount()));
        amountItems.add(new AmountItem("未付款金额", 0, orderCommon.getPayableAmount()));
        amountItems.add(new AmountItem("已付款金额", 0, orderCommon.getPaidAmount()));
        amountItems.add(new AmountItem("待退款金额", 0, orderCommon.getRefundAmount()));

        // Clears the rows left from the previous render so that repeated setData calls do not
        // stack duplicates.
        llPriceContent.removeAllViews();
        for (AmountItem item : amountItems) {
            // Only strictly positive amounts get a row; zero or negative values are hidden.
            // Example: a coupon amount of 5 with type -1 is shown as "- " followed by
            // BankTools.showRmbMoney(5).
            if (item.getValue() > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvTitle.setText(item.getName());
                tvPrice.setText((item.getType() == 0 ? "" : item.getType() > 0 ? "+ " : "- ") + BankTools.showRmbMoney(item.getValue()));
                llPriceContent.addView(view);
            }
        }

        List<NameVal> nameVals = new ArrayList<>();
        // A paymentMethod outside 1 to 4 adds no payment row, and likewise an electronicInvoice
        // outside 0 to 2 adds no invoice row below.
        switch (orderCommon.getPaymentMethod()) {
            case 1:
                nameVals.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                nameVals.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                nameVals.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                nameVals.add(new NameVal("支付方式", "账期"));
                break;
        }
        switch (orderCommon.getElectronicInvoice()) {
            case 0:
                nameVals.add(new NameVal("发票类型", "增值税电子普通发票"));
                break;
            case 1:
                nameVals.add(new NameVal("发票类型", "增值税专用发票（纸制）"));
                break;
            case 2:
                nameVals.add(new NameVal("发票类型", "增值税普通发票（纸制）"));
                break;
        }
        nameVals.add(new NameVal("下单时间", orderCommon.getCreateTime()));
        // An empty referral id or the value "0" is shown as the placeholder text instead of the
        // raw id.
        if (TextUtils.isEmpty(orderCommon.getReferralUserId())
                || "0".equals(orderCommon.getReferralUserId())) {
            nameVals.add(new NameVal("推荐码", "无"));
        } else {
            nameVals.add(new NameVal("推荐码", orderCommon.getReferralUserId()));
        }
        // An empty remark or a lone "-" is shown with the same placeholder as a missing referral.
        if (TextUtils.isEmpty(orderCommon.getRemark())
                || "-".equals(orderCommon.getRemark())) {
            nameVals.add(new NameVal("备注留言", "无"));
        } else {
            nameVals.add(new NameVal("备注留言", orderCommon.getRemark()));
        }
        llContent.removeAllViews();
        for (NameVal nameVal : nameVals) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvVal = view.findViewById(R.id.tv_val);
            tvTitle.setText(nameVal.getName());
            tvVal.setText(nameVal.getValue());
            llContent.addView(view);
        }
        // The amount still to pay is shown only for payment 0 orders whose status is above -1,
        // which is the same state that shows the pay and cancel buttons.
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            tvPayPrice.setText(BankTools.showRmbMoney(orderCommon.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }
        // Buy-again is hidden only while the order is unpaid (payment 0) and not cancelled; paid,
        // refunded or cancelled orders all show it.
        if (orderCommon.getPayment() == 0 && orderCommon.getStatus() >= 0) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            // Even an unpaid order hides the pay button when paymentMethod is 4.
            if (orderCommon.getPaymentMethod() != 4) {
                tvBtnPay.setVisibility(View.VISIBLE);
            } else {
                tvBtnPay.setVisibility(View.GONE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }
        if (orderCommon.getStatus() >= 0 && orderCommon.getPayment() == 0) {
            tvBtnCancel.setVisibility(View.VISIBLE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }

        // The tv_btn_ckwl button appears from status 4 upward, whatever the payment value.
        if (orderCommon.getStatus() >= 4) {
            tv_btn_ckwl.setVisibility(View.VISIBLE);
        } else {
            tv_btn_ckwl.setVisibility(View.GONE);
        }

        // Every render clears balance and hides both balance layouts, so any amount previously
        // allowed does not carry over after a reload.
        balance = 0;
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);
    }

    /**
     * Adds this order's goods back to the cart. loadDialog is created lazily, shared with the
     * other actions, and dismissed in both callbacks.
     */
    private void buyAgain() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildOrderBuyApi(orderCommon.getOrderNumber())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadDialog.dismiss();
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(OrderDetailActivity.this, "已添加到购物车");
                        } else {
                            CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(OrderDetailActivity.this, "再次购买失败，请检查网络是否通畅");
                    }
                });
    }

    /**
     * index comes from the cancel popup's callback. On success the activity does not reload: it
     * sets status -1 locally and renders again, which moves the banner to a cancelled branch and
     * hides the pay and cancel buttons.
     */
    private void orderCancel(int index) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        CommonApi.buildOrderCancelApi(orderCommon.getId(), index)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        loadDialog.dismiss();
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(OrderDetailActivity.this, "取消成功");
                            orderCommon.setStatus(-1);
                            setData(orderCommon);
                        } else {
                            CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        loadDialog.dismiss();
                        CmToast.showLong(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
                    }
                });
    }


    /**
     * One Butter Knife handler covers every listed button and dispatches on the view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_cancel, R.id.tv_btn_order, R.id.tv_btn_buy, R.id.tv_btn_pay, R.id.tv_btn_balance, R.id.tv_btn_balance_all, R.id.tv_btn_open,R.id.tv_btn_ckwl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_ckwl:
                ExpressActivity.start(this, orderCommon.getOrderNumber());
                break;
            case R.id.tv_btn_open:
                // Fetches the goods again if no earlier goods response has succeeded; the toggle
                // below runs at once either way.
                if (!hasGoodsData) {
                    requestOrderGoodsData();
                }
                // The button's current label doubles as the expanded or collapsed state, so the
                // label text and this comparison must stay the same.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setShow(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setShow(false);
                }
                break;
            case R.id.tv_btn_balance:
                zjye();
                break;
            case R.id.tv_btn_balance_all:
                // Fills the input with the smaller of the available balance and the payable
                // amount. Example: balance 50 and payable 30 gives showMoney(30).
                if (balance > orderCommon.getPayableAmount()) {
                    etBalance.setText(BankTools.showMoney(orderCommon.getPayableAmount()));
                } else {
                    etBalance.setText(BankTools.showMoney(balance));
                }
                break;
            case R.id.tv_btn_order:
                if (orderCommon != null) {
                    Tools.copy(this, orderCommon.getOrderNumber());
                    CmToast.showLong(OrderDetailActivity.this, "复制成功");
                }
                break;
            case R.id.tv_btn_pay:
                if (orderCommon != null) {

                    // Both calls pay the payable amount of this order; category 0 passes options
                    // 1, 2 and 3, and any other category passes only 3.
                    if (orderCommon.getCategory() == 0) {
                        Tools.showPayYe(OrderDetailActivity.this, 1, orderCommon.getId() + "", orderCommon.getOrderNumber(), orderCommon.getPayableAmount(), Arrays.asList(1, 2, 3), false);
                    } else {
                        Tools.showPayYe(OrderDetailActivity.this, 1, orderCommon.getId() + "", orderCommon.getOrderNumber(), orderCommon.getPayableAmount(), Arrays.asList(3), false);
                    }
                }
                break;
            case R.id.tv_btn_buy:
                if (orderCommon != null) {
                    buyAgain();
                }
                break;
            case R.id.tv_btn_cancel:
                // ClearOrderPop reports back through the listener; only key 100 triggers a cancel,
                // and it carries the chosen index as an int in params[0].
                BaseXPopup baseXPopup = new ClearOrderPop(OrderDetailActivity.this);
                baseXPopup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                    @Override
                    public void onCallback(int key, Object... params) {
                        if (key == 100) {
                            int index = (int) params[0];
                            orderCancel(index);
                        }
                    }
                });
                baseXPopup.show();
                break;
        }
    }

    /**
     * Validates the amount typed in etBalance in this order: empty, not a number, more than two
     * decimals, above the payable amount, above balance. Only when every check passes is the
     * request sent.
     */
    public void zjye() {
        String etNum = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(etNum)) {
            CmToast.showLong(OrderDetailActivity.this, "请输入追加余额");
            return;
        }
        double zhye;
        // Any parse exception, such as input with letters in it, is reported as an invalid amount.
        try {
            zhye = Double.parseDouble(etNum);
        } catch (Exception e) {
            CmToast.showLong(OrderDetailActivity.this, "请输入正确的金额");
            return;
        }
        // Rejects more than two decimal places. For example, 1.234 has three decimal places, while
        // 1.23 has two.
        if(!Double.isNaN(zhye) && !Double.isInfinite(zhye)
                && BigDecimal.valueOf(zhye).stripTrailingZeros().scale() > 2) {
        	CmToast.showLong(OrderDetailActivity.this, "请输入正确的金额");
        	return;
        }
        // The payable check comes first. Example: with payable 20 and balance 50, an input of 25
        // gets the payable message; with payable 20 and balance 5, an input of 10 gets the
        // maximum-balance message.
        if (zhye > orderCommon.getPayableAmount()) {
            CmToast.showLong(OrderDetailActivity.this, "追加余额不能超过应付金额");
        } else if (zhye > balance) {
            CmToast.showLong(OrderDetailActivity.this, "最大追加余额为" + BankTools.showMoney(balance));
        } else {
            if (loadDialog == null) {
                loadDialog = new LoadDialog(OrderDetailActivity.this);
            }
            loadDialog.show();
            CommonApi.buildOrderBalanceApi(orderCommon.getOrderNumber(), zhye)
                    .submit(new RequestBack<ResponseData<String>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<String> data) {
                            loadDialog.dismiss();
                            if (data.getCode().equals("000000")) {
                                // On success the screen goes back to its loading state and reloads
                                // only the summary, which brings the new payable amount through
                                // setData.
                                loadingView.showLoading();
                                requestOrderData(true);
                            } else {
                                CmToast.showLong(OrderDetailActivity.this, data.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            loadDialog.dismiss();
                            CmToast.showLong(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
                        }
                    });
        }
    }
}
