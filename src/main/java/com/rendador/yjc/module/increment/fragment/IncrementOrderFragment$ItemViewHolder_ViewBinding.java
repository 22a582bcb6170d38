/*
 * Connects an order-list row holder to its layout. The constructor looks up each required child
 * view by id, stores it in the holder's fields, and wires the pay button's click to the holder's
 * onViewClicked. unbind undoes all of this. The binding's only state is the holder and the pay
 * button view, so unbind must come after construction and may run only once.
 */
package com.rendador.yjc.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class IncrementOrderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private IncrementOrderFragment.ItemViewHolder target;

  /**
   * Kept apart from target.tvBtnPay so unbind can still detach the click listener after the
   * holder's field has been nulled.
   */
  private View tvBtnPayView;

  @UiThread
  public IncrementOrderFragment$ItemViewHolder_ViewBinding(
      final IncrementOrderFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
    // The pay button is first fetched as a plain View because the same reference is both cast into
    // the holder's field and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    tvBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementOrderFragment.ItemViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvOrder = null;
    target.tvStatus = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvPriceTitle = null;
    target.tvBtnPay = null;

    tvBtnPayView.setOnClickListener(null);
    tvBtnPayView = null;
  }
}
