/*
 * Wires the order screen's layout to the activity: it looks up each annotated view, stores it in
 * the matching field, and sends clicks from five views to the activity's single onViewClicked. The
 * activity constructor binds against the window's decor view. unbind clears the fields, detaches
 * the listeners and may be called only once per instance.
 */
package com.rendador.yjc.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.tools.LastInputEditText;

public class OrderMangerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private OrderMangerActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View ivBtnMoreView;
  private View orderStartTimeView;
  private View orderEndTimeView;
  private View orderTxtOkView;
  private View ivBtnBackView;

  @UiThread
  public OrderMangerActivity_ViewBinding(OrderMangerActivity activity) {
    // The decor view holds the whole window, so any id in the activity's layout can be found from
    // it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderMangerActivity_ViewBinding(final OrderMangerActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or has the wrong view type, so the layout must
    // contain every bound view.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // Clicks are debounced and passed to onViewClicked, which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.order_start_time, "field 'order_start_time' and method 'onViewClicked'");
    target.order_start_time = Utils.castView(view, R.id.order_start_time, "field 'order_start_time'", TextView.class);
    orderStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_end_time, "field 'order_end_time' and method 'onViewClicked'");
    target.order_end_time = Utils.castView(view, R.id.order_end_time, "field 'order_end_time'", TextView.class);
    orderEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_txt_edt = Utils.findRequiredViewAsType(source, R.id.order_txt_edt, "field 'order_txt_edt'", LastInputEditText.class);
    target.order_name_edt = Utils.findRequiredViewAsType(source, R.id.order_name_edt, "field 'order_name_edt'", LastInputEditText.class);
    view = Utils.findRequiredView(source, R.id.order_txt_ok, "field 'order_txt_ok' and method 'onViewClicked'");
    target.order_txt_ok = Utils.castView(view, R.id.order_txt_ok, "field 'order_txt_ok'", TextView.class);
    orderTxtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.order_all_price = Utils.findRequiredViewAsType(source, R.id.order_all_price, "field 'order_all_price'", TextView.class);
    target.order_all_yhprice = Utils.findRequiredViewAsType(source, R.id.order_all_yhprice, "field 'order_all_yhprice'", TextView.class);
    target.order_all_sjprice = Utils.findRequiredViewAsType(source, R.id.order_all_sjprice, "field 'order_all_sjprice'", TextView.class);
    // The back button has no field; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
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
    OrderMangerActivity target = this.target;
    // A second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance already counts as unbound.
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.order_list_tab = null;
    target.order_start_time = null;
    target.order_end_time = null;
    target.order_txt_edt = null;
    target.order_name_edt = null;
    target.order_txt_ok = null;
    target.order_all_price = null;
    target.order_all_yhprice = null;
    target.order_all_sjprice = null;

    // Detaching the listeners removes the views' references back to the activity through target.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    orderStartTimeView.setOnClickListener(null);
    orderStartTimeView = null;
    orderEndTimeView.setOnClickListener(null);
    orderEndTimeView = null;
    orderTxtOkView.setOnClickListener(null);
    orderTxtOkView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
