/*
 * Runs the shopping cart screen: a pull-to-refresh cart list, a recommendation list, a bottom bar
 * with totals and coupon lines, and an edit bar for collecting, deleting and clearing goods. Row
 * taps and button clicks change the cart state read through the static CartListTool, redraw the
 * affected rows and then pass the new checks or counts on through CartListTool. Three paths reload
 * the cart list and both coupon tips together: the first initEvery, pull-to-refresh, and callbacks
 * from the recommendation view. Checkout goes through placeOrder, which asks the server for a hint
 * on the coupon-eligible amount before submit opens the order confirmation screen. The shared
 * tipMessage field, set by getCouponPlaceTips and cleared by showCouponTip, decides whether
 * pressing submit first shows a choice dialog.
 */
package com.rendador.yjc.main.yjc_cart;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.base.JpfPageResult;
import com.rendador.yjc.bean.base.ResponseData;
import com.rendador.yjc.bean.common.CouponItemImpl;
import com.rendador.yjc.bean.common.CouponItemNew;
import com.rendador.yjc.bean.common.PlaceSureData;
import com.rendador.yjc.bean.goods.PlaceGoodsNew;
import com.rendador.yjc.bean.yxm.NextHint;
import com.rendador.yjc.bean.yxm.UseCouponDetails;
import com.rendador.yjc.dao.CommonApi;
import com.rendador.yjc.dialog.CartSubmitHintPop;
import com.rendador.yjc.dialog.CouponReceiveDialog;
import com.rendador.yjc.dialog.NumInputPop;
import com.rendador.yjc.main.cart.bean.BaseCartBean;
import com.rendador.yjc.main.cart.bean.CartGoods;
import com.rendador.yjc.main.cart.bean.CartItem;
import com.rendador.yjc.main.cart.bean.CartPrice;
import com.rendador.yjc.main.cart.bean.CheckGoods;
import com.rendador.yjc.main.cart.bean.ChoiceGoods;
import com.rendador.yjc.module.coupon.CouponActivity;
import com.rendador.yjc.module.goods_del.GoodsDelActivity;
import com.rendador.yjc.module.place.OrderSureActivity;
import com.rendador.yjc.module.recom.CartRecomListView;
import com.rendador.yjc.tools.BankTools;
import com.rendador.yjc.tools.SkipTools;
import com.rendador.yjc.tools.Tools;
import com.rendador.yjc.tools.Utils;
import com.rendador.yjc.tools.num.NumTools;
import com.rendador.yjc.tools.textview.TextViewHelper;
import com.rendador.yjc.tools.textview.TextViewStyle;
import com.rendador.yjc.tools.xx_tool.JSONTools;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXFragment;
import com.rendador.yjc.widget.SwipeLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The type argument picks the mode: 0 hides the back button and any other value shows it. One
 * Timer at a time debounces the plus and minus buttons.
 */
public class NewCartFragment extends BaseXFragment {

    /**
     * Read from the arguments in onCreate; stays 0 when there are no arguments or no "type" key.
     */
    private int type;
    private CartListView cart_list_view;
    /**
     * Guard for the first full load in initEvery. It is set to true there and never set back to
     * false in this class, so later initEvery calls skip the reload.
     */
    public boolean isUpData = false;
    private CartRecomListView cart_recom_view;
    private LinearLayout iv_btn_back;
    private TextView tv_title_center;
    private TextView tv_title_right;
    private ImageView check_all_img;
    private SmartRefreshLayout cart_refresh;
    private LinearLayout ll_bottom;
    private LinearLayout ll_edit;
    private TextView tv_price;
    private RelativeLayout rl_top_tips;
    private TextView tv_btn_submit;
    private TextView tv_cart_today_price;
    private TextView tv_cart_all_price;
    private LinearLayout tv_coupon_lyout;
    private TextView tv_coupon_msg;
    private TextView tv_coupon_hb;
    private TextView tv_coupon_vip;
    private LinearLayout ll_coupon;
    private TextView tv_coupon_info;
    private TextView tv_btn_get;

    /**
     * Last value given to setCouponText, possibly null; handed to the details popup when the
     * coupon row is tapped.
     */
    private UseCouponDetails useCouponDetails;
    /**
     * Debounce timer shared by the plus and minus buttons. Each press cancels it and makes a new
     * one, so only the last press inside 800 ms reaches updateNum. onDestroy cancels it.
     */
    private Timer timer = new Timer();

    public NewCartFragment() {
    }

    /**
     * Puts type into the arguments bundle, so it survives re-creation of the fragment; onCreate
     * reads it back.
     */
    public static NewCartFragment newInstance(int type) {
        Bundle args = new Bundle();
        NewCartFragment fragment = new NewCartFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    /**
     * Binds the views and links the cart list to the refresh layout and to this fragment. The same
     * list view and fragment are handed to CartListTool through static setters, and the handlers
     * below call CartListTool for the list, the checks and the prices.
     */
    @Override
    protected void initView() {
        super.initView();
        cart_refresh = findViewById(R.id.cart_refresh);
        // Pull-to-refresh only. Load-more is off because the cart is loaded in a single request,
        // not in pages.
        cart_refresh.setEnableRefresh(true);
        cart_refresh.setEnableLoadMore(false);

        ll_coupon= findViewById(R.id.ll_coupon);
        tv_coupon_info= findViewById(R.id.tv_coupon_info);
        tv_btn_get= findViewById(R.id.tv_btn_get);

        check_all_img = findViewById(R.id.check_all_img);
        cart_recom_view = findViewById(R.id.cart_recom_view);
        // Nested scrolling is turned off on both inner RecyclerViews, so neither starts nested
        // scrolls of its own.
        cart_recom_view.getRecy().setNestedScrollingEnabled(false);


        cart_list_view = findViewById(R.id.cart_list_view);
        cart_list_view.getRecy().setNestedScrollingEnabled(false);
        cart_list_view.setSmartRefreshLayout(cart_refresh);
        cart_list_view.setFragment(this);

        CartListTool.setView(cart_list_view);
        CartListTool.setFragment(this);

        iv_btn_back = findViewById(R.id.iv_btn_back);
        tv_title_center = findViewById(R.id.tv_title_center);
        tv_title_right = findViewById(R.id.tv_title_right);
        // Default title and edit label. The right label switches between two texts as the
        // tv_title_right click shows or hides ll_edit.
        tv_title_center.setText("购物车");
        tv_title_right.setText("编辑");

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_edit = findViewById(R.id.ll_edit);
        tv_price = findViewById(R.id.tv_price);
        rl_top_tips = findViewById(R.id.rl_top_tips);
        tv_cart_today_price = findViewById(R.id.tv_cart_today_price);
        tv_cart_all_price = findViewById(R.id.tv_cart_all_price);
        tv_btn_submit = findViewById(R.id.tv_btn_submit);

        tv_coupon_lyout = findViewById(R.id.tv_coupon_lyout);
        tv_coupon_msg = findViewById(R.id.tv_coupon_msg);
        tv_coupon_hb = findViewById(R.id.tv_coupon_hb);
        tv_coupon_vip = findViewById(R.id.tv_coupon_vip);


        // Routes these ids to onClick. tv_btn_clear also appears in the adapter's child-click
        // switch, where it skips the empty check used here.
        setOnClick(new int[]{R.id.tv_btn_get,R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back, R.id.tv_btn_dell, R.id.check_all, R.id.tv_title_right, R.id.tv_btn_submit,R.id.tv_coupon_lyout,R.id.tv_to_buy});

    }

    /**
     * Sets the select-all icon from CartListTool.isCheckAll(). It is public so that code outside
     * this class can resync the icon after a check changes.
     */
    public void getIsCheck() {
        if (CartListTool.isCheckAll()) {
            check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            check_all_img.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    /**
     * Each child-click case treats position as an index into CartListTool.getList(), so the
     * adapter rows must line up with that list. Every case except check_group and tv_btn_clear
     * casts the row's baseBean to CartGoods.
     */
    @Override
    protected void initListener() {
        super.initListener();

        cart_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    // Once the re-add call returns, it reloads the cart list and both coupon tips,
                    // the same as a refresh but without the recommendation view.
                    case R.id.icon_cacg_cg: {
                        //再次加购
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        CartListTool.repeatAddCart(getContext(), cartGoods, new OnAppListener.OnHttpListener() {
                            @Override
                            public void onCallback(int code, Object... args) {
                                showLoadingView();
                                cart_list_view.refresh();
                                getCouponPlaceTips();
                                getCouponTips();
                            }
                        });
                        break;
                    }

                    case R.id.check_0: {
                        //pt或者zh的check
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        // Expired goods (isTimeOut) cannot be toggled. A selection of 1 means
                        // checked, so the new state is its opposite.
                        if (cartGoods.isTimeOut()) return;
                        showLoadingView();
                        CartListTool.setPtCheck(cartGoods, cartGoods.getSelection() != 1);
                        // findGroupHeaderIndex returns -1 when the row has no group header.
                        // Otherwise the header row is redrawn too, so its group check can follow
                        // the item.
                        int pos = CartListTool.findGroupHeaderIndex(position);
                        if (pos != -1) {
                            cart_list_view.getAdapter().notifyItemChanged(pos);
                        }
                        cart_list_view.getAdapter().notifyItemChanged(position, false);

                        getIsCheck();
                        // getUpCheckList is read after setPtCheck, so it already holds the new
                        // state.
                        CartListTool.upCheck(CartListTool.getUpCheckList());
                        break;
                    }

                    // If every item in the group is checked, all of them are unchecked; otherwise
                    // all are checked. The group spans several rows, so the whole list is redrawn.
                    case R.id.check_group: {
                        //自然组check
                        showLoadingView();
                        CartListTool.checkGroupItems(position, !CartListTool.isGroupAllChecked(position));
                        List<CheckGoods> checkList = CartListTool.getUpCheckList();
                        cart_list_view.getAdapter().notifyDataSetChanged();
                        getIsCheck();
                        CartListTool.upCheck(checkList);

                        break;
                    }


                    // Counts can only change when getIsUpdateNumber is 1. computerAdd works out
                    // the next allowed count from the temp count. If the count is unchanged,
                    // nothing is sent.
                    case R.id.iv_btn_add: {
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (cartGoods.getIsUpdateNumber() != 1) return;
                        NumTools.ComNum num = NumTools.computerAdd(getContext(), cartGoods, cartGoods.getCartTempNumber());
                        if(num.num == cartGoods.getCartTempNumber()){
                            hideLoadingView();
                        }else{
                            // The row updates at once. The server call waits 800 ms after the last
                            // press: tapping plus three times from 5 cancels two timers and sends
                            // one updateNum with 8.
                            cartGoods.setCartTempNumber(num.num);
                            cartGoods.setCartNumber(num.num);
                            cartGoods.setUpVipPrice(false);
                            cart_list_view.getAdapter().notifyItemChanged(position);
                            // A cancelled java.util.Timer cannot schedule again, so every press
                            // creates a fresh one.
                            if(timer!=null)timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // The task runs on the timer's thread. getActivity() is null
                                    // once the fragment is detached, and then the update is
                                    // dropped. Otherwise the work moves to the UI thread because
                                    // it touches views.
                                    Activity activity = getActivity();
                                    if (activity == null) return;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingView();
                                            CartListTool.updateNum(cartGoods);
                                        }
                                    });
                                }
                            },800);
                        }
                        break;
                    }

                    // Same as the add case but uses computerMinus. Both cases share the timer, so
                    // plus then minus from 5 inside 800 ms ends with a single update carrying 5.
                    case R.id.iv_btn_cut: {
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        if (cartGoods.getIsUpdateNumber() != 1) return;

                        NumTools.ComNum num = NumTools.computerMinus(getContext(), cartGoods, cartGoods.getCartTempNumber());
                        if(num.num == cartGoods.getCartTempNumber()){
                            hideLoadingView();
                        }else{
                            cartGoods.setCartTempNumber(num.num);
                            cartGoods.setCartNumber(num.num);
                            cartGoods.setUpVipPrice(false);
                            cart_list_view.getAdapter().notifyItemChanged(position);
                            if(timer!=null)timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Activity activity = getActivity();
                                    if (activity == null) return;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingView();
                                            CartListTool.updateNum(cartGoods);
                                        }
                                    });
                                }
                            },800);
                        }
                        break;
                    }

                    case R.id.tv_delete: {
                        //删除
                        SwipeLinearLayout llSwipe = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        // getViewByPosition can return null when the row view is not found, hence
                        // the check before scrollAuto(1) on the swipe layout.
                        if (llSwipe != null)
                            llSwipe.scrollAuto(1);

                        // Deletes only this row's goods, wrapped in a one-element ChoiceGoods list
                        // for clearItem.
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        List<ChoiceGoods> value = new ArrayList<>();
                        value.add(new ChoiceGoods(cartGoods));
                        CartListTool.clearItem(value);
                        break;
                    }

                    case R.id.et_num_in: {
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;

                        if (cartGoods.getIsUpdateNumber() != 1) return;

                        showLoadingView();

                        // nownum and id are captured now so the popup callback can tell the
                        // direction of the change and check that the goods id still matches.
                        int nownum = cartGoods.getCartTempNumber();
                        int id = cartGoods.getId();

                        hideLoadingView();

                        NumInputPop.OnNumCallback inputListener = new NumInputPop.OnNumCallback() {
                            @Override
                            public void onBack(int num) {
                                showLoadingView();

                                // The direction is 1 when the typed value is above nownum and -1
                                // otherwise, equal values included. With nownum 5, typing 8 gives
                                // 1 and typing 3 gives -1. This path sends updateNum at once, with
                                // no debounce.
                                NumTools.ComNum computerNum = NumTools.computerNum(getContext(), cartGoods, num, num - nownum > 0 ? 1 : -1);
                                if (cartGoods == null || cartGoods.getId() != id) return;

                                cartGoods.setCartTempNumber(computerNum.num);
                                cartGoods.setCartNumber(computerNum.num);
                                cartGoods.setUpVipPrice(false);
                                cart_list_view.getAdapter().notifyItemChanged(position);

                                CartListTool.updateNum(cartGoods);
                            }
                        };

                        // getContext() is cast to Activity, so this needs the fragment to be
                        // hosted by an Activity.
                        NumInputPop.newInstance((Activity) getContext(), nownum, inputListener).show();

                        break;
                    }


                    // Opens goods details using getCartGoodsId, not the cart row's getId.
                    case R.id.ll_item: {
                        CartGoods cartGoods = (CartGoods) CartListTool.getList().get(position).baseBean;
                        GoodsDelActivity.start(getContext(), cartGoods.getCartGoodsId());
                        break;
                    }

                    // Asks for confirmation, then clears the goods from getClearSXList. Unlike the
                    // bottom-bar button with the same id, it does not check getSxList for
                    // emptiness first.
                    case R.id.tv_btn_clear: {
                        DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                            @Override
                            public void onLeft(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRight(DialogInterface dialog) {
                                dialog.dismiss();
                                CartListTool.clearItem(CartListTool.getClearSXList());
                            }
                        });
                        break;
                    }
                }
            }
        });

        // Reloads the cart list, the recommendations and both coupon tips, without calling
        // showLoadingView as the other reload paths do.
        cart_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                cart_list_view.refresh();
                cart_recom_view.upData();
                getCouponPlaceTips();
                getCouponTips();
            }
        });

        // Any callback code from the recommendation view triggers the same full reload, with the
        // loading view shown.
        cart_recom_view.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... objects) {
                showLoadingView();
                cart_list_view.refresh();
                cart_recom_view.upData();
                getCouponPlaceTips();
                getCouponTips();
            }
        });

    }

    /**
     * Holds the server message from getCouponPlaceTips when its code is 200926, and is empty
     * otherwise. showCouponTip(false, ...) clears it too. It is null before the first response,
     * and TextUtils.isEmpty treats null the same as empty.
     */
    private String tipMessage;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The back button is only visible when type is not 0.
            case R.id.iv_btn_back: {
                getActivity().finish();
                break;
            }
            // Nothing happens when both the pt and zh lists are empty. If everything is already
            // checked, all goods are unchecked; otherwise all are checked, so a partial selection
            // becomes full. Then the list is redrawn, the totals are recomputed and the new checks
            // go to upCheck.
            case R.id.check_all: {
                List<CartGoods> ptList = CartListTool.getPtList();
                List<CartItem> zhList = CartListTool.getZhList();
                if (ListUtils.isEmpty(ptList) && ListUtils.isEmpty(zhList))
                    return;
                if (CartListTool.isCheckAll(ptList,zhList)) {
                    for (int i = 0; i < ptList.size(); i++) {
                        CartListTool.setPtCheck(ptList.get(i), false);
                    }
                    for (int i = 0; i < zhList.size(); i++) {
                        CartListTool.setZhCheck(zhList.get(i), false);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_un);
                } else {
                    for (int i = 0; i < ptList.size(); i++) {
                        CartListTool.setPtCheck(ptList.get(i), true);
                    }
                    for (int i = 0; i < zhList.size(); i++) {
                        CartListTool.setZhCheck(zhList.get(i), true);
                    }
                    check_all_img.setImageResource(R.drawable.icon_checkbox_regist_h);
                }
                cart_list_view.getAdapter().notifyDataSetChanged();
                setPrice(CartListTool.getAllPrice());
                CartListTool.upCheck(CartListTool.getUpCheckList());
                break;
            }

            case R.id.tv_title_right: {
                if (ll_edit.getVisibility() == View.GONE) {
                    tv_title_right.setText("完成");
                    ll_edit.setVisibility(View.VISIBLE);
                } else {
                    tv_title_right.setText("编辑");
                    ll_edit.setVisibility(View.GONE);
                }
                break;
            }
            // Collect and delete both need at least one checked item from getCheckList.
            case R.id.tv_btn_addcollect: {

                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                CartListTool.addCollect();
                break;
            }
            case R.id.tv_btn_dell: {
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearList());
                    }
                });

                break;
            }

            // Shows a toast and stops when getSxList is empty, before any dialog opens.
            case R.id.tv_btn_clear: {
                if (ListUtils.isEmpty(CartListTool.getSxList())) {
                    CmToast.showLong(getContext(), "无失效产品");
                    return;
                }
                DialogUI.createHint(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogUI.OnClickBack() {
                    @Override
                    public void onLeft(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRight(DialogInterface dialog) {
                        dialog.dismiss();
                        CartListTool.clearItem(CartListTool.getClearSXList());
                    }
                });
                break;
            }

            // Needs at least one checked item. Without a tipMessage it goes straight to
            // placeOrder.
            case R.id.tv_btn_submit: {
                if (ListUtils.isEmpty(CartListTool.getCheckList())) {
                    CmToast.showLong(getContext(), "还未选择产品");
                    return;
                }
                if (TextUtils.isEmpty(tipMessage)) {
                    placeOrder();
                } else {
                    //弹出提示
                    hideLoadingView();
                    // The dialog shows tipMessage. The left button still runs placeOrder, and the
                    // right button opens the unclaimed-coupon dialog instead.
                    DialogUI.createHint(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogUI.OnClickBack() {
                        @Override
                        public void onLeft(DialogInterface dialog) {
                            dialog.dismiss();
                            placeOrder();
                        }

                        @Override
                        public void onRight(DialogInterface dialog) {
                            dialog.dismiss();
                            //领券
                            getCouponUnreceive();
                        }
                    });
                }
                break;
            }

            // Opens the coupon details popup anchored to ll_bottom with the last stored details,
            // which may be null.
            case R.id.tv_coupon_lyout:{
                new UseCouponDetailsPopupWindow(getContext(),ll_bottom, useCouponDetails);
                break;
            }

            // The button's current text picks the action. showCouponTip sets the compared label
            // only when there is a message, so a message leads to claiming coupons and an empty
            // message leads to CouponActivity.
            case R.id.tv_btn_get:{
                if (tv_btn_get.getText().toString().equals("立即领取")) {
                    getCouponUnreceive();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            }

            // Opens a fixed goods-list route through skipNotif. placeOrder's hint popup uses the
            // same route for code 100.
            case R.id.tv_to_buy:{
                SkipTools.skipNotif(getContext(),5,"/nativeApp/goodsList?columnType=0&customizedLabel=126&title=用券专区");
                break;
            }
        }
    }

    /**
     * Shows the back button only for a non-zero type.
     */
    @Override
    protected void initData() {
        super.initData();
        if (type == 0) {
            iv_btn_back.setVisibility(View.GONE);
        } else {
            iv_btn_back.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The immersion bar is set up on every call, but the full load runs only while isUpData is
     * false. submit calls this after a failed submission, which then reloads only if the flag is
     * still false.
     */
    @Override
    protected void initEvery() {
        super.initEvery();
        ImmersionBar.with(this).navigationBarColor(R.color.C7).statusBarDarkFont(false).init();
        if (!isUpData) {
            showLoadingView();
            isUpData = true;
            cart_list_view.refresh();
            cart_recom_view.upData();
            getCouponPlaceTips();
            getCouponTips();
        }
    }

    //设置价格
    public void setPrice(CartPrice allPrice) {
        // Fills the price area from a CartPrice: the lines for amounts that can and cannot use
        // coupons, the submit button with the total and the checked count, the cart total, the
        // free-shipping line and the VIP line.
        tv_price.setText(allPrice.getPrice());
        int color = Color.parseColor("#666666");
        new TextViewHelper(tv_price)
                .addText("不能使用优惠券金额：", color)
                .addText(BankTools.showRmbMoney(allPrice.noCouponPrice), Color.parseColor("#999999"))
                .addText("\n")
                .addText("可使用优惠券金额：", color)
                .addText(BankTools.showRmbMoney(allPrice.couponPrice))
                .build();

        new TextViewHelper(tv_btn_submit)
                .addText("￥", new TextViewStyle(0.8f))
                .addText(BankTools.showMoney(allPrice.sumPrice))
                .addText("\n")
                .addText("立即结算(" + allPrice.checkedNum + ")")
                .build();

        new TextViewHelper(tv_cart_all_price)
                .addText("当前购物车金额")
                .addText(BankTools.showRmbMoney(allPrice.sumPrice), getContext().getColor(R.color.C1))
                .build();

        // Both values come from the latest cart response and stay 0 while there is none.
        int noTransOrderPriceAfterTax = 0;
        int shippingAmount = 0;
        if (cart_list_view.getCartResponse() != null) {
            noTransOrderPriceAfterTax = cart_list_view.getCartResponse().getShippingData().getNoTransOrderAmount();
            shippingAmount = cart_list_view.getCartResponse().getShippingData().getShippingAmount();
        }

        // The top tips bar is made visible here once goods and a response exist; this class never
        // hides it again.
        if (!ListUtils.isEmpty(CartListTool.getList()) && cart_list_view.getCartResponse() != null) {
            rl_top_tips.setVisibility(View.VISIBLE);
        }
        // Amount still needed for free shipping, floored at 0. With shippingAmount 100 and
        // sumPrice 68.5 it is 31.5, giving the "buy more" text; with sumPrice 120, or with no
        // response (shippingAmount 0), it is 0 and the already-free text is used.
        double v = Math.max(shippingAmount - allPrice.sumPrice, 0);
        TextViewHelper textViewHelper = new TextViewHelper(tv_cart_today_price)
                .addText("当日已购买未开票金额")
                .addText(BankTools.showRmbMoney(noTransOrderPriceAfterTax), getContext().getColor(R.color.C1));
        if (v > 0) {
            textViewHelper
                    .addText("，再购买")
                    .addText(BankTools.showRmbMoney(v), getContext().getColor(R.color.C1))
                    .addText("可享受免运费")
                    .build();
        } else {
            textViewHelper
                    .addText("，已可享受免运费")
                    .build();
        }

        // The VIP line shows only for a positive vipYhPrice; subZeroAndDot is applied to the
        // formatted money string.
        if (allPrice.vipYhPrice > 0) {
            tv_coupon_vip.setText("VIP优惠" + Tools.subZeroAndDot(BankTools.showRmbMoney(allPrice.getVipYhPrice())));
            tv_coupon_vip.setVisibility(View.VISIBLE);
        } else {
            tv_coupon_vip.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the details for the popup. A null response hides both lines. Otherwise the red packet
     * line shows only for a non-zero getUse_hongbao, and the coupon line only for a non-zero
     * discount.
     */
    public void setCouponText(UseCouponDetails response) {

        this.useCouponDetails=response;

        if (response == null) {
            tv_coupon_hb.setVisibility(View.GONE);
            tv_coupon_msg.setVisibility(View.GONE);
        } else {
            if (response.getUse_hongbao() != 0.0) {
                tv_coupon_hb.setText("红包优惠" + BankTools.showRmbMoney(response.getUse_hongbao()));
                tv_coupon_hb.setVisibility(View.VISIBLE);
            }else {
                tv_coupon_hb.setVisibility(View.GONE);
            }
            try {
                // getDiscount is a string. A value that fails to parse, including null, which
                // makes parseDouble throw, hides the coupon line through the catch.
                double discount = Double.parseDouble(response.getDiscount());
                if (discount == 0) {
                    tv_coupon_msg.setVisibility(View.GONE);
                } else {
                    tv_coupon_msg.setText("用券优惠" + BankTools.showRmbMoney(discount));
                    tv_coupon_msg.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
                tv_coupon_msg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Cancels any pending debounce so no updateNum runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    //获取优惠券提示语句
    public void getCouponPlaceTips() {
        // Only code 200926 stores the server message in tipMessage. Any other code clears it, and
        // a failed request leaves the previous value.
        CommonApi.buildCouponPlaceTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                if (data.getCode().equals("200926")) {
                    tipMessage = data.getMessage();
                } else {
                    tipMessage = "";
                }
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
    }

    //获取优惠券提示语句
    public void getCouponTips() {
        // Maps the response code to the coupon banner. 200926 shows it with the server message,
        // 200986 shows it with an empty message, and 000000 or any other code hides it, which also
        // clears tipMessage. A failed request leaves the banner unchanged. This call and
        // getCouponPlaceTips are started together, so when they disagree, the later response
        // decides tipMessage.
        CommonApi.buildCouponTipsApi().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> data) {
                if (data.getCode().equals("000000")) {
                    showCouponTip(false, "");
                } else if (data.getCode().equals("200926")) {
                    showCouponTip(true, data.getMessage());
                } else if (data.getCode().equals("200986")) {
                    showCouponTip(true, "");
                } else {
                    showCouponTip(false, "");
                }
            }

            @Override
            public void onFailed(ERR err) {

            }
        });
    }

    //立即领取优惠券
    public void getCouponUnreceive() {
        // Shows the loading view and fetches the unclaimed coupons. Both outcomes hide the loading
        // view; a non-000000 code shows the server message.
        showLoadingView();
        CommonApi.buildCouponUnreceiveApi().submit(new RequestBack<ResponseData<JpfPageResult<CouponItemNew>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<CouponItemNew>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    if (getActivity() != null) {
                        List<CouponItemImpl> list = new ArrayList<>();
                        // The page data is copied into a List of CouponItemImpl because that is
                        // the list type CouponReceiveDialog takes. The dialog is skipped when the
                        // fragment is detached.
                        list.addAll(data.getContent().getData());
                        CouponReceiveDialog dialog = new CouponReceiveDialog(getActivity(), list);
                        // Closing the dialog re-runs getCouponTips, so the banner follows whatever
                        // was claimed.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                getCouponTips();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }
        });
    }

    //结算
    public void placeOrder() {
        // Filters the checked goods through getOkList and stops with a toast when nothing is left.
        List<CartGoods> checkList = CartListTool.getCheckList();
        List<ChoiceGoods> choiceGoods = CartListTool.getOkList(checkList);
        if (choiceGoods.size() <= 0) {
            CmToast.showLong(getContext(), "暂无选择商品");
            return;
        }

        // Sums price × number over goods flagged isWithCoupon. Lines of 12.5×2 and 30×1, both
        // flagged, give 55.0; goods without the flag add nothing. The sum is sent to
        // buildNextTips.
        double hbAmount = 0;
        for (ChoiceGoods goods:choiceGoods) {
            if (goods.isWithCoupon()){
                hbAmount+=(goods.getPrice()*goods.getNumber());
            }
        }

        showLoadingView();
        CommonApi.buildNextTips(hbAmount).submit(new RequestBack<ResponseData<NextHint>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<NextHint> data) {
                hideLoadingView();
                if ("000000".equals(data.getCode())) {
                    NextHint next = data.getContent();
                    String amount = next.getAddingAmount();
                    // A null or zero addingAmount submits directly. Otherwise CartSubmitHintPop
                    // lets the user open the coupon goods list (code 100) or submit anyway (code
                    // 101). A non-000000 code only hides the loading view.
                    if (amount == null || Utils.parseDouble(amount) == 0 ){
                        submit(choiceGoods);
                    }else{
                        CartSubmitHintPop popup = new CartSubmitHintPop(getContext(),next);
                        popup.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
                            @Override
                            public void onCallback(int code, Object... objects) {
                                switch (code){
                                    case 100:
                                        SkipTools.skipNotif(getContext(),5,"/nativeApp/goodsList?columnType=0&customizedLabel=126&title=用券专区");
                                        break;
                                    case 101:
                                        submit(choiceGoods);
                                        break;
                                }
                            }
                        });
                        popup.show();
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });


    }

    /**
     * Sends the chosen goods with the fixed arguments 1, -1 and 1. On 000000 the same list is
     * attached to the result and passed, with its JSON form, to OrderSureActivity. Any other code
     * calls initEvery and shows the server message.
     */
    private void submit(List<ChoiceGoods> choiceGoods){
        showLoadingView();
        CommonApi.buildSubmitApi(choiceGoods, 1, -1, 1).submit(new RequestBack<ResponseData<PlaceSureData<PlaceGoodsNew>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData<PlaceGoodsNew>> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    data.getContent().setChoiceGoods(choiceGoods);
                    OrderSureActivity.start(getContext(), data.getContent(), JSONTools.toJSON(choiceGoods));
                } else {
                    initEvery();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(getContext(), "提交失败,请检查网络是否通畅");
            }
        });
    }

    /**
     * When shown, an empty message labels the button for the coupon centre and a non-empty one for
     * claiming; the tv_btn_get click compares against that second label. Hiding also clears
     * tipMessage, so submit goes straight to placeOrder.
     */
    public void showCouponTip(boolean isShow, String message) {
        if (isShow) {
            tv_coupon_info.setText(message);
            if (TextUtils.isEmpty(message)) {
                tv_btn_get.setText("前往领券中心");
            } else {
                tv_btn_get.setText("立即领取");
            }
            ll_coupon.setVisibility(View.VISIBLE);
        } else {
            tipMessage = "";
            ll_coupon.setVisibility(View.GONE);
        }
    }


}
