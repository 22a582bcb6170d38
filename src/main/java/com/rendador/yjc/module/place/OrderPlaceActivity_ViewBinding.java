/*
 * Connects OrderPlaceActivity's view fields and click handlers to the views of its layout. The
 * constructor looks up each view by id, casts it, stores it into the activity's field, and
 * attaches debouncing click listeners. These forward to onViewClicked or onViewClickedSkip. Every
 * view with a listener is also kept privately so unbind can detach it, and unbind clears
 * everything and may run only once.
 */
package com.rendador.yjc.module.place;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
  private OrderPlaceActivity target;

  private View tvPay1View;

  private View tvScan1View;

  private View tvOrderFzView;

  private View ivBtnBackView;

  private View tvBtn1View;

  private View tvBtn2View;

  @UiThread
  public OrderPlaceActivity_ViewBinding(OrderPlaceActivity target) {
    // The window's decor view is the lookup root, so setContentView must already have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an IllegalStateException that names the field when the
    // id is absent or the view has another type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
    target.tvPay1 = Utils.castView(view, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
    tvPay1View = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
    target.tvScan1 = Utils.castView(view, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
    tvScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvShdz = Utils.findRequiredViewAsType(source, R.id.tv_shdz, "field 'tvShdz'", TextView.class);
    target.tvPayRemind2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_remind_2, "field 'tvPayRemind2'", TextView.class);
    // tv_order_fz has a handler but no field in the activity, so only this private reference keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_order_fz, "method 'onViewClicked'");
    tvOrderFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three navigation views go to onViewClickedSkip, which does not depend on placeData.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClickedSkip'");
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedSkip(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so a second unbind call throws instead of clearing twice.
    OrderPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references, and any later use of these fields
    // sees null.
    target.tvTitleCenter = null;
    target.tvOrderCode1 = null;
    target.tvPrice1 = null;
    target.tvPayFinish1 = null;
    target.tvPay1 = null;
    target.tvScan1 = null;
    target.tvShr = null;
    target.tvPhone = null;
    target.tvShdz = null;
    target.tvPayRemind2 = null;

    // Removing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    tvPay1View.setOnClickListener(null);
    tvPay1View = null;
    tvScan1View.setOnClickListener(null);
    tvScan1View = null;
    tvOrderFzView.setOnClickListener(null);
    tvOrderFzView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
  }
}
