/*
 * Binds the views of one coupon row to the fields of CouponItemFragment.ItemViewHolder and later
 * releases them. The constructor looks each view up under the given source by id and stores it in
 * the holder, and unbind nulls the same fields so the holder stops referencing those views; unbind
 * succeeds once per binding.
 */
package com.rendador.yjc.module.means.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CouponItemFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which also marks the bindings as already
   * released.
   */
  private CouponItemFragment.ItemViewHolder target;

  @UiThread
  public CouponItemFragment$ItemViewHolder_ViewBinding(CouponItemFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's helper throws if the id is absent from the row
    // layout or the view is not of the requested class, and the quoted field name goes into that
    // error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.meansCouponLyout = Utils.findRequiredViewAsType(source, R.id.means_coupon_lyout, "field 'meansCouponLyout'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tv_ljsy = Utils.findRequiredViewAsType(source, R.id.tv_ljsy, "field 'tv_ljsy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponItemFragment.ItemViewHolder target = this.target;
    // A second call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.meansCouponLyout = null;
    target.ivStatus = null;
    target.tv_ljsy = null;
  }
}
