/*
 * Binds a BrandAreaActivity's views to its fields and sends clicks on its back and more buttons to
 * its onViewClicked method, then undoes all of this on unbind. The constructor looks up each view
 * by id under the source view and fails at once if one is missing or of the wrong type. The two
 * clickable views are kept in fields so unbind can detach their listeners later. unbind may run
 * only once; a second call throws.
 */
package com.rendador.yjc.module.columnclinic.columnbrand;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class BrandAreaActivity_ViewBinding implements Unbinder {
  private BrandAreaActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view2131231124;

  /**
   * More button view, kept for the same reason as the back button.
   */
  private View view2131231125;

  @UiThread
  public BrandAreaActivity_ViewBinding(BrandAreaActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandAreaActivity_ViewBinding(final BrandAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "field 'llIn'", LinearLayout.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view2131231124 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession; both buttons call
    // the same handler and pass the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    view2131231125 = view;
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
    // Clearing the target before anything else makes a repeated unbind hit the null check and
    // throw.
    BrandAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.llIn = null;
    target.tvBtnCancel = null;
    target.etIn = null;
    target.tvBtnHunt = null;
    target.rvCoupon = null;

    // Removing the listeners drops their hold on the activity, since each anonymous listener
    // refers to the target.
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
    view2131231125.setOnClickListener(null);
    view2131231125 = null;
  }
}
