/*
 * Binds DemandFinishActivity's title view and wires its three buttons to onViewClicked, each
 * through a DebouncingOnClickListener. unbind reverses this and must be called only once.
 */
package com.rendador.yjc.module.demand;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class DemandFinishActivity_ViewBinding implements Unbinder {
  private DemandFinishActivity target;

  private View ivBtnBackView;

  private View tvBtnHomeView;

  private View tvBtnAboutView;

  /**
   * Uses the window's decor view as the root in which to look up the views.
   */
  @UiThread
  public DemandFinishActivity_ViewBinding(DemandFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each required view by id; the description strings name the field or method that needs
   * it.
   */
  @UiThread
  public DemandFinishActivity_ViewBinding(final DemandFinishActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The back, home and about buttons all forward clicks to the same onViewClicked, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    tvBtnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
    tvBtnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the stored target before releasing listeners and views, so a second call sees null and
   * fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemandFinishActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer keep
    // the activity reachable.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtnHomeView.setOnClickListener(null);
    tvBtnHomeView = null;
    tvBtnAboutView.setOnClickListener(null);
    tvBtnAboutView = null;
  }
}
