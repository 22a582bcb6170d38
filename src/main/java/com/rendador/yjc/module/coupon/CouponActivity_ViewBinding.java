/*
 * Connects CouponActivity's annotated fields and its click handler to the views under a root view.
 * The one-argument constructor uses the window's decor view as that root. Each of the three
 * clickable views forwards taps to onViewClicked through a debouncing listener, and the views are
 * kept so unbind can detach those listeners. unbind clears both the activity's fields and the
 * listeners, and it may run only once.
 */
package com.rendador.yjc.module.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View viewIvBtnMore;

  private View viewTvBtnReceive;

  private View viewIvBtnBack;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // The decor view is the root so that lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup: a view of another class fails here at bind time instead of at first use.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llBtnReceive = Utils.findRequiredViewAsType(source, R.id.ll_btn_receive, "field 'llBtnReceive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_receive, "field 'tvBtnReceive' and method 'onViewClicked'");
    target.tvBtnReceive = Utils.castView(view, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    viewTvBtnReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnMore = null;
    target.tvTitleCenter = null;
    target.llBtnReceive = null;
    target.tvBtnReceive = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through
    // their anonymous classes.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewTvBtnReceive.setOnClickListener(null);
    viewTvBtnReceive = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
