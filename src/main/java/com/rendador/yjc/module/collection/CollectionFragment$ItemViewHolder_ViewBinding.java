/*
 * Connects a CollectionFragment.ItemViewHolder to its row layout. The constructor fills the
 * holder's five view fields and attaches debounced click listeners to three buttons, all
 * forwarding to onViewClicked. The button views are kept in fields so unbind can detach their
 * listeners and clear every reference. Both construction and unbinding are marked for the UI
 * thread, and unbind works once per binding.
 */
package com.rendador.yjc.module.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CollectionFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectionFragment.ItemViewHolder target;

  /**
   * Kept only so unbind can remove this view's listener; the next two fields serve the same
   * purpose.
   */
  private View ivBtnDelView;

  private View ivBtnBuyView;

  private View vBtnScanView;

  @UiThread
  public CollectionFragment$ItemViewHolder_ViewBinding(final CollectionFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or has another
    // type. The layout and the holder must therefore agree.
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_del, "method 'onViewClicked'");
    ivBtnDelView = view;
    // The debouncing listener lets a rapid double tap be handled once rather than starting two
    // delete or buy requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_buy, "method 'onViewClicked'");
    ivBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_scan, "method 'onViewClicked'");
    vBtnScanView = view;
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
    CollectionFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind call throw.
    this.target = null;

    target.check0 = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;

    ivBtnDelView.setOnClickListener(null);
    ivBtnDelView = null;
    ivBtnBuyView.setOnClickListener(null);
    ivBtnBuyView = null;
    vBtnScanView.setOnClickListener(null);
    vBtnScanView = null;
  }
}
