/*
 * Connects WXBindActivity's annotated fields to views found under a root view and sends clicks on
 * four buttons to its onViewClicked. The one-argument constructor uses the window's decor view as
 * the root and hands off to the two-argument one, which does all the lookups. Each lookup throws
 * if a required view is missing or has the wrong type. unbind clears the activity's fields and
 * detaches every listener, and it can succeed only once.
 */
package com.rendador.yjc.ui.activits;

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

public class WXBindActivity_ViewBinding implements Unbinder {
  private WXBindActivity target;

  /**
   * These four view references are kept only so unbind can detach their click listeners.
   */
  private View ivBtnMoreView;

  private View ivBtnBackView;

  private View tvBtnUnbindView;

  private View tvBtnBindView;

  @UiThread
  public WXBindActivity_ViewBinding(WXBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXBindActivity_ViewBinding(final WXBindActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // Each listener forwards the tapped view to onViewClicked, which tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llStatusBind = Utils.findRequiredViewAsType(source, R.id.ll_status_bind, "field 'llStatusBind'", LinearLayout.class);
    target.llStatusUnbind = Utils.findRequiredViewAsType(source, R.id.ll_status_unbind, "field 'llStatusUnbind'", LinearLayout.class);
    // The back, unbind and bind buttons are looked up only for click handling, because the
    // activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_unbind, "method 'onViewClicked'");
    tvBtnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_bind, "method 'onViewClicked'");
    tvBtnBindView = view;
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
    WXBindActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.ivStatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvUnit = null;
    target.llStatusBind = null;
    target.llStatusUnbind = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnUnbindView.setOnClickListener(null);
    tvBtnUnbindView = null;
    tvBtnBindView.setOnClickListener(null);
    tvBtnBindView = null;
  }
}
