/*
 * Binds GoldCoinChangeActivity's views for ButterKnife. The constructor finds the two title views
 * and stores them in the activity's fields. It also attaches debounced click listeners that
 * forward to onViewClicked. unbind undoes all of this, and it may run only once per binding.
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

public class GoldCoinChangeActivity_ViewBinding implements Unbinder {
  private GoldCoinChangeActivity target;

  /**
   * The clickable views are kept so that unbind can take their listeners off again.
   */
  private View view2131233512;

  private View view2131231609;

  @UiThread
  public GoldCoinChangeActivity_ViewBinding(GoldCoinChangeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinChangeActivity_ViewBinding(final GoldCoinChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // tv_title_right serves as both a bound field and a click source, so one lookup feeds both. If
    // the id is absent, the call throws and the quoted text names what was expected.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131233512 = view;
    // The debouncing listener drops taps that follow too closely on an earlier one, so a quick
    // double tap can't call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view2131231609 = view;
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
    GoldCoinChangeActivity target = this.target;
    // The first call clears target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    view2131233512.setOnClickListener(null);
    view2131233512 = null;
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
  }
}
