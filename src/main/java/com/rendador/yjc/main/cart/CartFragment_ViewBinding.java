/*
 * Connects a cart screen's layout views to fields on a CartFragment and sends seven clickable
 * views to its single onViewClicked handler. The constructor looks up each view by resource id
 * under the source view, casts it where a field needs a specific type, and attaches click
 * listeners that pass clicks on to the fragment. unbind undoes this: it nulls the fragment's view
 * fields, detaches every listener and drops the stored views. The constructor must run before
 * unbind, and unbind works only once, because a second call finds target already null and throws.
 */
package com.rendador.yjc.main.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.module.recom.CartRecomListView;
import com.rendador.yjc.views.TextBannerView;

/**
 * Implements Unbinder so the owner can keep one handle and release every binding with a single
 * unbind call.
 */
public class CartFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind; null here marks the bindings as already cleared.
     */
    private CartFragment target;
    /**
     * Each view below is kept only because it carries a click listener that unbind must remove
     * later.
     */
    private View viewBtnGet;
    private View viewCouponLyout;
    private View viewBtnSubmit;
    private View viewBtnClear;
    private View viewBtnAddcollect;
    private View viewBtnDell;
    private View viewToBuy;

    /**
     * Annotated for the UI thread because it reads the view tree and sets listeners. Every lookup
     * is required: a missing id or a view of the wrong class throws immediately. The quoted string
     * is the description used in that error message.
     */
    @UiThread
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", LinearLayout.class);
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponTips'", TextView.class);
        // Looked up as a plain View first so one reference can both fill the typed field through
        // castView and receive the listener; the description names both uses for the error
        // message.
        viewBtnGet = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
        target.tvBtnGet = Utils.castView(viewBtnGet, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
        // DebouncingOnClickListener passes clicks on through doClick and drops a repeat click that
        // arrives before the previous one has been released, so a fast double tap is not handled
        // twice.
        viewBtnGet.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same fragment method with the clicked
                // view, so the fragment must tell the buttons apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.elvCart = Utils.findRequiredViewAsType(source, R.id.elv_cart, "field 'elvCart'", ExpandableListView.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPrice119 = Utils.findRequiredViewAsType(source, R.id.tv_price_119, "field 'tvPrice119'", TextView.class);
        target.tvPriceEs = Utils.findRequiredViewAsType(source, R.id.tv_price_es, "field 'tvPriceEs'", TextView.class);
        target.llPrice119 = Utils.findRequiredViewAsType(source, R.id.ll_price_119, "field 'llPrice119'", LinearLayout.class);
        target.llPriceEs = Utils.findRequiredViewAsType(source, R.id.ll_price_es, "field 'llPriceEs'", LinearLayout.class);
        target.tvCouponDetails = Utils.findRequiredViewAsType(source, R.id.tv_coupon_details, "field 'tvCouponDetails'", TextView.class);
        target.tv_coupon_msg = Utils.findRequiredViewAsType(source, R.id.tv_coupon_msg, "field 'tv_coupon_msg'", TextView.class);
        target.tv_coupon_hb = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hb, "field 'tv_coupon_hb'", TextView.class);
        viewCouponLyout = Utils.findRequiredView(source, R.id.tv_coupon_lyout, "field 'tv_coupon_lyout' and method 'onViewClicked'");
        target.tv_coupon_lyout = Utils.castView(viewCouponLyout, R.id.tv_coupon_lyout, "field 'tv_coupon_lyout'", LinearLayout.class);
        viewCouponLyout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnSubmit = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
        target.tvBtnSubmit = Utils.castView(viewBtnSubmit, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
        viewBtnSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadView'", DefaultLoadView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llCartHint = Utils.findRequiredViewAsType(source, R.id.ll_cart_hint, "field 'llCartHint'", LinearLayout.class);
        target.tbvCartHint = Utils.findRequiredViewAsType(source, R.id.tbv_cart_hint, "field 'tbvCartHint'", TextBannerView.class);
        target.rlTopTips = Utils.findRequiredViewAsType(source, R.id.rl_top_tips, "field 'rlTopTips'", RelativeLayout.class);
        target.tvCartAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_all_price, "field 'tvCartAllPrice'", TextView.class);
        target.tvCartTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_today_price, "field 'tvCartTodayPrice'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.elv_recom = Utils.findRequiredViewAsType(source, R.id.elv_recom, "field 'elv_recom'", CartRecomListView.class);
        // This view and the three after it get a listener but no fragment field, which is why the
        // description names only the method.
        viewBtnClear = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
        viewBtnClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnAddcollect = Utils.findRequiredView(source, R.id.tv_btn_addcollect, "method 'onViewClicked'");
        viewBtnAddcollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnDell = Utils.findRequiredView(source, R.id.tv_btn_dell, "method 'onViewClicked'");
        viewBtnDell.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewToBuy = Utils.findRequiredView(source, R.id.tv_to_buy, "method 'onViewClicked'");
        viewToBuy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so these fields
     * and listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the field to a local so the fragment can still be reached after the field is
        // nulled two lines below.
        CartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so a later call to unbind throws at the check
        // above and does not touch fields that are already null.
        this.target = null;

        // Nulling the fragment's fields stops it from holding on to the view tree after unbinding;
        // from here on, any fragment code that reads these fields must allow for null.
        target.ivBtnBack = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.llCoupon = null;
        target.tvCouponTips = null;
        target.tvBtnGet = null;
        target.elvCart = null;
        target.checkAll = null;
        target.tvPrice = null;
        target.tvPrice119 = null;
        target.tvPriceEs = null;
        target.llPrice119 = null;
        target.llPriceEs = null;
        target.tvCouponDetails = null;
        target.tv_coupon_msg = null;
        target.tv_coupon_hb = null;
        target.tv_coupon_lyout = null;
        target.tvBtnSubmit = null;
        target.llEdit = null;
        target.loadView = null;
        target.refreshLayout = null;
        target.llCartHint = null;
        target.tbvCartHint = null;
        target.rlTopTips = null;
        target.tvCartAllPrice = null;
        target.tvCartTodayPrice = null;
        target.llBottom = null;
        target.elv_recom = null;

        // Each anonymous listener captured the fragment, so removing it breaks the link from the
        // view back to the fragment; the stored reference is nulled afterwards.
        viewBtnGet.setOnClickListener(null);
        viewBtnGet = null;
        viewCouponLyout.setOnClickListener(null);
        viewCouponLyout = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnAddcollect.setOnClickListener(null);
        viewBtnAddcollect = null;
        viewBtnDell.setOnClickListener(null);
        viewBtnDell = null;
        viewToBuy.setOnClickListener(null);
        viewToBuy = null;
    }
}
