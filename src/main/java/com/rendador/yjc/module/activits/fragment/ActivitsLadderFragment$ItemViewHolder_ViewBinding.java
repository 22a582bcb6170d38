/*
 * Wires the views of one ladder-price row into its holder's fields and routes the add button's
 * clicks to onViewClicked, then undoes all of it on unbind. The constructor must run before the
 * holder touches any of those fields, and unbind may run only once.
 */
package com.rendador.yjc.module.activits.fragment;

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

public class ActivitsLadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private ActivitsLadderFragment.ItemViewHolder target;

  private View view7f080377;

  @UiThread
  public ActivitsLadderFragment$ItemViewHolder_ViewBinding(
      final ActivitsLadderFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and it names the field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    view7f080377 = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitsLadderFragment.ItemViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.llPrice = null;

    // Removing the listener means the button no longer references the holder.
    view7f080377.setOnClickListener(null);
    view7f080377 = null;
  }
}
