/*
 * Binds MeansActivity's title text, more button and tab layout from a source view and sends taps
 * on the more and back buttons to its onViewClicked(View). unbind clears those three fields and
 * detaches both listeners, and it throws if called a second time.
 */
package com.rendador.yjc.module.means;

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

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  private View ivBtnMoreView;

  /**
   * The back button has no activity field; this reference exists only so unbind can detach its
   * listener.
   */
  private View ivBtnBackView;

  @UiThread
  public MeansActivity_ViewBinding(MeansActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the field.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.means_tab = Utils.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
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
    MeansActivity target = this.target;
    // target is nulled on the first call, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.means_tab = null;

    // Listeners hold target and are detached before the view references are dropped.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
