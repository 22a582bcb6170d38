/*
 * Binds one coupon row. The constructor finds eight views in the row's root view by id and stores
 * them in the view holder's fields, and unbind sets those fields back to null. No click listeners
 * are attached here; the holder wires its own receive button.
 */
package com.rendador.yjc.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

  @UiThread
  public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(CouponReceiveDialog.CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails rather than returning null when the id is absent from the row or the view
    // has another type; the quoted text names the field in that error.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCill = Utils.findRequiredViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvBtnReceive = Utils.findRequiredViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
    // The target is cleared first, so a second unbind call throws instead of repeating the work on
    // a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvMoney = null;
    target.tvCill = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvInfo = null;
    target.ivStatus = null;
    target.tvBtnReceive = null;
  }
}
