/*
 * Binds PayFinishActivity's views for ButterKnife. The constructor assigns the title view and the
 * RecomListView to the activity. It also sets debounced listeners on the back, home, about and
 * demand buttons, and each one calls onViewClicked with the tapped view. unbind nulls the fields,
 * removes every listener it set, and throws if it runs again.
 */
package com.rendador.yjc.ui.activits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;
import com.rendador.yjc.module.recom.RecomListView;

public class PayFinishActivity_ViewBinding implements Unbinder {
  private PayFinishActivity target;

  /**
   * Each cached view matches one listener set in the constructor, and unbind clears exactly these
   * four.
   */
  private View view2131231609;

  private View view2131233234;

  private View view2131233213;

  private View view2131233250;

  @UiThread
  public PayFinishActivity_ViewBinding(PayFinishActivity target) {
    // The decor view is the root of the window, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The cast to RecomListView throws if the view with that id has a different type.
    target.recom_list_view = Utils.findRequiredViewAsType(source, R.id.recom_list_view, "field 'recom_list_view'", RecomListView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Button views are only click sources, so they aren't written into any field of the activity.
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    view2131233234 = view;
    // The debounced listener skips a tap that follows soon after another, so the home button won't
    // launch MainActivity twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    view2131233213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_qiug, "method 'onViewClicked'");
    view2131233250 = view;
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
    PayFinishActivity target = this.target;
    // Binding is one-shot: after the first unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.recom_list_view = null;

    // The listeners are removed before the references are dropped, so the views stop pointing back
    // at the activity.
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131233234.setOnClickListener(null);
    view2131233234 = null;
    view2131233213.setOnClickListener(null);
    view2131233213 = null;
    view2131233250.setOnClickListener(null);
    view2131233250 = null;
  }
}
