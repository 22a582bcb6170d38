/*
 * Connects MsgActivity's annotated fields and its onViewClicked handler to views in a layout, and
 * later undoes that. The constructor finds each required view by id, casts it to the field's type
 * and stores it on the activity. It also attaches a DebouncingOnClickListener that forwards clicks
 * to onViewClicked for all seven clickable ids. unbind clears the activity's fields and detaches
 * every listener. It can run only once; a second call throws IllegalStateException.
 */
package com.rendador.yjc.module.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here means the bindings were already
   * released.
   */
  private MsgActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; the back button and the five
   * row containers are held only here.
   */
  private View ivBtnMoreView;
  private View ivBtnBackView;
  private View clMsg1View;
  private View clMsg2View;
  private View clMsg3View;
  private View clMsg4View;
  private View clMsg5View;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // With no source view given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is both a field and a click target, so one lookup serves both and castView
    // checks the type separately.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_1, "field 'tvMsg1'", TextView.class);
    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg2'", TextView.class);
    target.tvMsg3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg3'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_num_3, "field 'tvNum3'", TextView.class);
    // The remaining ids have no field on the activity, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_1, "method 'onViewClicked'");
    clMsg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_2, "method 'onViewClicked'");
    clMsg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_3, "method 'onViewClicked'");
    clMsg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_4, "method 'onViewClicked'");
    clMsg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_5, "method 'onViewClicked'");
    clMsg5View = view;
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
    MsgActivity target = this.target;
    // Reading target and then nulling it makes a second unbind fail at once instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvMsg1 = null;
    target.tvMsg2 = null;
    target.tvMsg3 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    clMsg1View.setOnClickListener(null);
    clMsg1View = null;
    clMsg2View.setOnClickListener(null);
    clMsg2View = null;
    clMsg3View.setOnClickListener(null);
    clMsg3View = null;
    clMsg4View.setOnClickListener(null);
    clMsg4View =null;
    clMsg5View.setOnClickListener(null);
    clMsg5View =null;
  }
}
