/*
 * Binds IncrementOrderActivity's title text and radio group, and sends clicks on the back button
 * and the right title button to onViewClicked through debounced listeners. unbind clears these
 * fields and listeners again. The one-argument constructor searches the activity's decor view.
 */
package com.rendador.yjc.module.increment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class IncrementOrderActivity_ViewBinding implements Unbinder {
  private IncrementOrderActivity target;

  private View backView;

  private View titleRightView;

  @UiThread
  public IncrementOrderActivity_ViewBinding(IncrementOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncrementOrderActivity_ViewBinding(final IncrementOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // findRequiredViewAsType throws, naming the field, if the layout lacks this id.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    // Only a click is bound for this view; it is kept here just so unbind can remove the listener.
    titleRightView = view;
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
    IncrementOrderActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.rgType = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
