/*
 * Binds DemandListActivity's title views and sends clicks on the back and add buttons to
 * onViewClicked through DebouncingOnClickListener. unbind drops the references and listeners, and
 * fails if the bindings were already cleared.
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

public class DemandListActivity_ViewBinding implements Unbinder {
  private DemandListActivity target;

  private View tvTitleRightView;

  private View ivBtnBackView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout.
   */
  @UiThread
  public DemandListActivity_ViewBinding(DemandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandListActivity_ViewBinding(final DemandListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The right title view is both a bound field and a click target, so one lookup serves both and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    // The back button is bound only for clicks; the activity keeps no field for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled first so that any later call to unbind throws instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemandListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Listeners are detached before the references are cleared, so the views no longer point back
    // at the activity.
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
