/*
 * Runs the shopping cart screen: an expandable list of cart items that stays expanded,
 * pull-to-refresh, a loading/empty/failure state view, a coupon strip, an edit bar for bulk
 * actions, and a bottom bar with totals and checkout. Cart data, selection and prices are held by
 * a CartModel, which the fragment creates and drives; the model calls back through the CartView
 * methods such as showData, updateData and showSumPrice to redraw the screen. Checkout runs from
 * toSubmit to an optional hint dialog, then placeOrder, then (when Const.NEW_VERSION is 1) a
 * request for next tips, then submit, and finally the order confirmation screen. A matching
 * event-bus message reloads the cart.
 */
package com.rendador.yjc.main.cart;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.LoadMutual;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.app.Const;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.bean.goods.PlaceGoods;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.bean.new_bean.CartResponse;
import com.rendador.yjc.bean.yxm.NextHint;
import com.rendador.yjc.bean.yxm.UseCouponDetails;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.CouponReceiveDialog;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.main.cart.adapter.CartAdapter;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.main.yjc_cart.UseCouponDetailsPopupWindow;
import com.rendador.yjc.module.coupon.CouponListActicity;
import com.rendador.yjc.module.place.OrderSureActivity;
import com.rendador.yjc.module.recom.CartRecomListView;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.ScreenUtils;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.NoDoubleClickListener;
import com.rendador.yjc.tools.xx_tool.event.MsgEvent;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.views.TextBannerView;

import java.util.List;

/**
 * Acts as the CartView for CartModel and as the listener for the select-all checkbox, so a user
 * toggle selects or clears every item through the model.
 */
public class CartFragment extends BaseXFragment implements CartView, CompoundButton.OnCheckedChangeListener {
    //  商品信息
    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.v_load)
    DefaultLoadView loadView;

    //底部状态栏
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.iv_btn_back)
    LinearLayout ivBtnBack;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_es)
    TextView tvPriceEs;
    @BindView(R.id.tv_price_119)
    TextView tvPrice119;
    @BindView(R.id.ll_price_es)
    LinearLayout llPriceEs;
    @BindView(R.id.ll_price_119)
    LinearLayout llPrice119;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.elv_recom)
    CartRecomListView elv_recom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponTips;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_cart_all_price)
    TextView tvCartAllPrice;
    @BindView(R.id.tv_coupon_details)
    TextView tvCouponDetails;
    // 优惠券信息
    @BindView(R.id.tv_coupon_msg)
    TextView tv_coupon_msg;
    @BindView(R.id.tv_coupon_lyout)
    LinearLayout tv_coupon_lyout;
    /**
     * Created once in onCreate and handed to the coupon popup on each tap, so the popup always
     * gets this same instance.
     */
    private UseCouponDetails useCouponDetails;
    /**
     * Read only by placeOrder, where submission goes ahead only while this is empty.
     */
    private String nextTips;
    @BindView(R.id.rl_top_tips)
    RelativeLayout rlTopTips;// 顶部灰色行
    @BindView(R.id.tv_cart_today_price)
    TextView tvCartTodayPrice;// 当日已购买未开票金额
    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;
    @BindView(R.id.tv_coupon_hb)
    TextView tv_coupon_hb;//优惠券回显

    /**
     * Read from the arguments in onCreate and 0 when none are set; with 0 the back button is
     * hidden, and any other value shows it.
     */
    int type;

    /**
     * Passes the type through the arguments bundle rather than a constructor, so it can be read
     * back from getArguments in onCreate.
     */
    public static CartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CartFragment fragment = new CartFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
        // 优惠券用券相关信息
        useCouponDetails = new UseCouponDetails();
    }

    /**
     * Reloads the cart and the coupon tips each time this runs, with false as the tips flag (the
     * coupon dialog passes true), then applies the bar colours for this page.
     */
    @Override
    protected void initEvery() {
        super.initEvery();
        cartModel.refresh();
        cartModel.getCouponTips(false);
        //当前页面显示时设置底部导航栏背景
        ImmersionBar.with(this)
                .navigationBarColor(R.color.C7)//导航栏颜色
                .statusBarDarkFont(true)
                .init();
    }

    private CartAdapter cartAdapter;
    private LoadDialog loadDialog;
    private CartModel cartModel;
    private CouponReceiveDialog couponReceiveDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initCreate(View v) {
        // ButterKnife.bind has to run before initViewz, because every @BindView field is null
        // until the views are bound.
        super.initCreate(v);
        ButterKnife.bind(this, v);
        initViewz();
        initListenerz();
        initDataz();
    }

    private void initViewz() {
        if (Const.NEW_VERSION == 1) {
            rlTopTips.setVisibility(View.VISIBLE);
        }
        // The model is built before the adapter because the adapter takes it as a constructor
        // argument; initListenerz and initDataz both assume these fields are already set.
        cartModel = new CartModel(getActivity(), this);
        cartAdapter = new CartAdapter(getContext(), cartModel);
        loadDialog = new LoadDialog(getActivity());
        loadView.setNestedScrollingEnabled(false);
        elvCart.setNestedScrollingEnabled(false);
        elvCart.setAdapter(cartAdapter);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");
        // 0 appears to be the embedded tab case, where the host activity gives no screen to go
        // back to, so the button is hidden.
        if (type == 0) {
            ivBtnBack.setVisibility(View.GONE);
        } else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }
        // 状态栏占位高度
        View statusBar = findViewById(R.id.v_status_bar);
        // The placeholder view is resized to the real status-bar height so content starts below
        // it; when the layout has no such view this step is skipped.
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
        }
    }

    private void initListenerz() {
        loadView.setLoadMutual(new LoadMutual() {
            @Override
            public View createEmptyView(ViewGroup parent) {
                // Builds the empty-cart view on demand; its button opens MainActivity at index 0,
                // the same target as the tv_to_buy action.
                View v = LayoutInflater.from(CartFragment.this.getContext()).inflate(R.layout.layout_list_empty_cart, parent, false);
                ((TextView) v.findViewById(R.id.tv_ok)).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        MainActivity.start(CartFragment.this.getContext(), 0);
                    }
                });
                return v;
            }
        });

        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {   //点击分组不弹出收起打开
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the user cannot collapse a group;
                // updateData expands every group after each data change.
                return true;
            }
        });

        // 返回键
        ivBtnBack.setOnClickListener(l -> getActivity().finish());

        // 编辑
        tvTitleRight.setOnClickListener(l -> {
            // Toggles edit mode by flipping the edit bar's visibility and the title text between
            // its two labels; hideEditUnit forces the closed state.
            if (llEdit.getVisibility() == View.GONE) {
                tvTitleRight.setText("完成");
                llEdit.setVisibility(View.VISIBLE);
            } else {
                tvTitleRight.setText("编辑");
                llEdit.setVisibility(View.GONE);
            }
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull only asks the model to reload; the spinner is stopped later by showData,
                // showEMPTY or showFaill.
                cartModel.refresh();
            }

        });

        // CheckBox 监听器
        checkAll.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.tv_btn_get, R.id.tv_btn_submit, R.id.tv_btn_clear,
             R.id.tv_btn_dell, R.id.tv_btn_addcollect, R.id.tv_to_buy,
             R.id.tv_coupon_lyout})
    public void onViewClicked(View view) {
        // A single handler for every bottom-bar and edit-bar button, told apart by view id.
        switch (view.getId()) {
            case R.id.tv_coupon_lyout:
                // 弹出框选择优惠券可操作项
                new UseCouponDetailsPopupWindow(getContext(), llBottom, useCouponDetails);
                break;
            // 领取优惠券
            case R.id.tv_btn_get:
                // showCouponTip leaves the tip text empty when there is nothing to claim and
                // labels this button to open the coupon center, so an empty tip sends the user
                // there instead.
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())) { //为空说明没有领取
                    CouponListActicity.start(getActivity()); // 优惠券跳转界面
                    break;
                }
                List<CouponItemImpl> coupon = cartModel.getUnReceiveCoupon();
                // With no unclaimed coupons cached in the model, it asks the model for tips again
                // with true; otherwise the cached list is shown right away in the claim dialog.
                if (coupon.size() == 0) {
                    cartModel.getCouponTips(true);
                } else {
                    showCoupon(coupon);
                }
                break;
            // 点击结算
            case R.id.tv_btn_submit:
                toSubmit();
                break;
            case R.id.tv_btn_clear: // 清除失效商品
                cartModel.clearUnEble();
                break;
            case R.id.tv_btn_dell: // 删除购物车已选商品
                cartModel.dellGoods();
                break;
            case R.id.tv_btn_addcollect: // 商品批量收藏
                cartModel.addCollect();
                break;
            case R.id.tv_to_buy: // 跳转商城
                MainActivity.start(getContext(),0);
                break;
        }
    }

    @Override
    public void onEventBusCome(MsgEvent event) {
        super.onEventBusCome(event);
        // Only this single action value triggers a reload; any other event is left to the base
        // class.
        if (event.action == 332133) {
            cartModel.refresh();
        }
    }

    private void initDataz() {
        // Shows the empty state before the first load result arrives, and starts filling the
        // recommendation list separately from the cart itself.
        loadView.showEmpty();
        elv_recom.upData();
        cartModel.refresh();
        cartModel.getCouponTips(false);
    }

    @Override
    public void showLoading() {
        loadView.showLoading();
    }

    @Override
    public void showFaill() {
        loadView.showFaill();
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoad() {
        loadView.showLoad();
    }

    /**
     * Checks the selection first, so an empty selection shows a toast and never opens the hint
     * dialog.
     */
    private void toSubmit() {
        List<ChoiceGoods> goodsList = cartModel.getChoiceGoods();
        if (goodsList.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }

        // When the model's tipStatus is 1, the user picks between checking out now (left,
        // placeOrder) and claiming coupons (right, which runs the same coupon flow as the
        // tv_btn_get button).
        if (cartModel.tipStatus == 1) {
            DialogUI.createHint(getActivity(), "温馨提示", "" + cartModel.tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                @Override
                public void onLeft(DialogInterface dialog) {
                    placeOrder();
                }

                @Override
                public void onRight(DialogInterface dialog) {
                    List<CouponItemImpl> coupon = cartModel.getUnReceiveCoupon();
                    if (coupon.size() == 0) {
                        cartModel.getCouponTips(true);
                    } else {
                        showCoupon(coupon);
                    }
                }
            });
        } else {
            placeOrder();
        }
    }

    /**
     * Checks the selection again because the dialog's left button can call it directly.
     */
    public void placeOrder() {
        List<ChoiceGoods> goodsList = cartModel.getChoiceGoods();
        if (goodsList.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }

        if (Const.NEW_VERSION == 1) {
            // Only items marked as coupon-eligible count. For example, 3 units at 10.0 with a
            // coupon plus 2 units at 5.0 without give 30.0 as the amount sent.
            double couponGoodsTotal = 0;
            for (ChoiceGoods choiceGoods : goodsList) {
                if (choiceGoods.isWithCoupon()) {
                    couponGoodsTotal += choiceGoods.getPrice() * choiceGoods.getNumber();
                }
            }
            CommonApi.buildNextTips(couponGoodsTotal).submit(new RequestBack<ResponseData<NextHint>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<NextHint> res) {
                    // "000000" is the reply code treated as success here; any other code falls
                    // through without a message.
                    if ("000000".equals(res.getCode())) {
                        String addingAmount = res.getContent().getAddingAmount();
                        // Submit only when the reply code is "000000", addingAmount is null or
                        // parses to 0, and nextTips is empty. Otherwise nothing is submitted;
                        // a request failure shows a network message.
                        if ((null == addingAmount || Utils.parseDouble(addingAmount) == 0) && Utils.isEmpty(nextTips)) {
                            // submit shows its own loading dialog, so none is shown during this
                            // earlier request.
                            submit(goodsList);
                        }
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
                }
            });
        } else {
            submit(goodsList);
        }
    }

    private void submit(List<ChoiceGoods> goodsList) {
        // The loading dialog is shown before the request and dismissed first thing in both
        // onSuccess and onFailed, so it closes whatever the outcome.
        loadDialog.show();
        if (Const.NEW_VERSION == 1) {
            // Both branches send the same request and differ only in the item type the reply is
            // parsed into: PlaceGoodsNew under the new-version flag, PlaceGoods otherwise.
            CommonApi.buildSubmitApi(goodsList, 1, -1, 1)
                    .submit(new RequestBack<ResponseData<PlaceSureData<PlaceGoodsNew>>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<PlaceSureData<PlaceGoodsNew>> res) {
                            loadDialog.dismiss();
                            if (res.getCode().equals("000000")) {
                                // The selected goods are attached to the reply and also passed as
                                // JSON, so the confirmation screen receives them both ways.
                                res.getContent().setChoiceGoods(goodsList);
                                OrderSureActivity.start(getContext(), res.getContent(), JSONTools.toJSON(goodsList));
                            } else {    // 跳转异常
                                // On a rejected order the cart is reloaded before the server
                                // message is shown, so stale items or prices are replaced.
                                cartModel.refresh();
                                CmToast.showLong(getContext(), res.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            loadDialog.dismiss();
                            CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
                        }
                    });
        } else {
            CommonApi.buildSubmitApi(goodsList, 1, -1, 1)
                    .submit(new RequestBack<ResponseData<PlaceSureData<PlaceGoods>>>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(ResponseData<PlaceSureData<PlaceGoods>> res) {
                            loadDialog.dismiss();
                            if (res.getCode().equals("000000")) {
                                res.getContent().setChoiceGoods(goodsList);
                                OrderSureActivity.start(getContext(), res.getContent(), JSONTools.toJSON(goodsList));
                            } else {    // 跳转异常
                                cartModel.refresh();
                                CmToast.showLong(getContext(), res.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(ERR err) {
                            loadDialog.dismiss();
                            CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
                        }
                    });
        }
    }

    @Override
    public void showData() {
        // Stops the pull-to-refresh spinner, so a manual refresh ends here as it does in showEMPTY
        // and showFaill.
        refreshLayout.finishRefresh();
        loadView.showData();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void showEMPTY() {
        loadView.showEmpty();
        refreshLayout.finishRefresh();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void updateData() {
        // The adapter is refreshed first, then each group is expanded, because groups that are new
        // after the refresh start out collapsed.
        cartAdapter.notifyDataSetChanged();
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        // Totals and coupon details are recomputed only after the list is redrawn; computer is
        // expected to report back through showSumPrice.
        cartModel.computer();
        cartModel.uploadCouponDetails();
    }
    @Override
    public void showCouponTip(boolean returnModel, String tips) {
        // When returnModel is false the whole coupon strip is hidden; otherwise an empty tip
        // switches the button to the coupon-center label, which onViewClicked matches.
        if (returnModel) {
            tvCouponTips.setText(tips);
            if (TextUtils.isEmpty(tips)) {
                tvBtnGet.setText("前往领券中心");
            } else {
                tvBtnGet.setText("立即领取");
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupon(List<CouponItemImpl> couponList) {
        // Returns early when the fragment is detached, since the dialog needs an activity.
        if (getActivity() == null) return;
        // Any dialog already open is closed first, so at most one claim dialog is tracked at a
        // time.
        if (couponReceiveDialog != null) {
            couponReceiveDialog.dismiss();
        }
        couponReceiveDialog = new CouponReceiveDialog(getActivity(), couponList);
        // When the dialog closes and the model reports no unclaimed coupons left, the tip line is
        // reloaded with false so the strip reflects the claims.
        couponReceiveDialog.setOnDismissListener(dialog -> {
            if (cartModel.getUnReceiveCoupon().size() == 0) {
                cartModel.getCouponTips(false);
            }
        });
        couponReceiveDialog.show();
    }

    @Override
    public void uploadCouponDetails() {
    }
    @Override
    public void showSumPrice(boolean isCheckAll, int num, double allPrice, double sub119, double couponAmount, double noAvailableCoupon) {
        // The listener is removed around setChecked; otherwise the programmatic change would call
        // onCheckedChanged, which calls checkAll on the model and could start a recompute loop.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isCheckAll);
        checkAll.setOnCheckedChangeListener(this);
        String format;
        if (Const.NEW_VERSION == 1) {
            format = "#666666";
            int color = Color.parseColor(format);
            TextViewHelper textViewHelper = new TextViewHelper(tvPrice);
            textViewHelper.addText("不能使用优惠券金额：", color);
            // The first line is the amount that cannot use coupons (noAvailableCoupon); after a
            // newline, the second is the amount that can (couponAmount).
            textViewHelper.addText(BankTools.showRmbMoney(noAvailableCoupon), Color.parseColor("#999999")).addText("\n").addText("可使用优惠券金额：", color).addText(BankTools.showRmbMoney(couponAmount)).build();
            new TextViewHelper(tvBtnSubmit)
                    .addText("￥", new TextViewStyle(0.8F)).addText(BankTools.showMoney(allPrice)).addText("\n").addText("立即结算(" + num + ")").build();
            new TextViewHelper(tvCartAllPrice).addText("当前购物车金额").addText(BankTools.showRmbMoney(allPrice), getContext().getColor(R.color.C1)).build();
            // Both amounts stay 0 when the model has no shipping data, which leaves the
            // free-shipping gap at 0 as well.
            int todayNoOrderPrice = 0;
            int freeDelPrice = 0;
            CartResponse.ShippingData shippingData = cartModel.shippingData;
            if (shippingData != null) {
                todayNoOrderPrice = shippingData.getNoTransOrderAmount();
                freeDelPrice = shippingData.getShippingAmount();
            }
            // Remaining amount needed for free shipping, clamped at 0. With a threshold of 99 and
            // allPrice 60.5 this gives 38.5 and shows the buy-more prompt; with allPrice 120 it
            // gives 0 and shows the free-shipping text.
            double kDelPrice = Math.max(freeDelPrice - allPrice, 0);
            TextViewHelper helper = new TextViewHelper(tvCartTodayPrice)
                    .addText("当日已购买未开票金额").addText(BankTools.showRmbMoney(todayNoOrderPrice), getContext().getColor(R.color.C1));
            if (kDelPrice > 0) {
                helper.addText("，再购买").addText(BankTools.showRmbMoney(kDelPrice), getContext().getColor(R.color.C1)).addText("可享受免运费").build();
            } else {
                helper.addText("，已可享受免运费").build();
            }
        } else {
            new TextViewHelper(tvPrice)
                    .addText("合计：")
                    .addText(BankTools.showRmbMoney(allPrice)).build();
        }
        // sub119 of -1 or less means there is no discounted total. For example, allPrice 150 with
        // sub119 120 shows 120 and "已省30" (saved 30); if sub119 is not below allPrice, both rows
        // are hidden.
        if (sub119 > -1 && allPrice > sub119) {
            llPrice119.setVisibility(View.VISIBLE);
            llPriceEs.setVisibility(View.VISIBLE);
            tvPrice119.setText(BankTools.showMoney(sub119));
            tvPriceEs.setText("已省" + BankTools.showMoney(allPrice - sub119));
        } else {
            llPrice119.setVisibility(View.GONE);
            llPriceEs.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEditUnit() {
        tvTitleRight.setText("编辑");
        llEdit.setVisibility(View.GONE);
    }

    @Override
    public FragmentManager getFragmentMangeTo() {
        // Returns the child fragment manager, so any fragments the model adds through it are tied
        // to this fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is needed for onEventBusCome to receive the cart reload event.
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        cartModel.checkAll(isChecked);
        // After selecting or clearing all items, the coupon usage details are recomputed for the
        // new selection.
        cartModel.uploadCouponDetails();
    }
}
