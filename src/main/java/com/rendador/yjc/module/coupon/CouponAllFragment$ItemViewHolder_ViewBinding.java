/*
 * Fills the twelve view fields of a coupon row holder from its row view, and clears them again on
 * unbind. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * when the row is bound, not later when the field is used. No click listeners are set here,
 * because the holder registers its own for three of these views.
 */
package com.rendador.yjc.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CouponAllFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponAllFragment.ItemViewHolder target;

  /**
   * source is the inflated row root. Ids are looked up only inside it, so each row binds to its
   * own views.
   */
  @UiThread
  public CouponAllFragment$ItemViewHolder_ViewBinding(CouponAllFragment.ItemViewHolder target, View source) {
    this.target = target;

    target.couponLyout = Utils.findRequiredViewAsType(source, R.id.coupon_lyout, "field 'couponLyout'", ConstraintLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    target.tvBtnUser = Utils.findRequiredViewAsType(source, R.id.tv_btn_user, "field 'tvBtnUser'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAllFragment.ItemViewHolder target = this.target;
    // unbind is one-shot: after the first call the target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row views once it is unbound.
    target.couponLyout = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvBtnReceive = null;
    target.tvBtnUser = null;
    target.ivStatus = null;
    target.tvPrice = null;
  }
}
