/*
 * Binds LoginBindActivity's views for ButterKnife. The constructor finds the account and password
 * fields and stores them in the activity. It also sets debounced click listeners on the login,
 * forgot-password, register and close views, and each one forwards to onViewClicked. unbind clears
 * the fields and the listeners and refuses to run a second time.
 */
package com.rendador.yjc.ui.activits;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  /**
   * The four clickable views are cached so that unbind can detach their listeners.
   */
  private View view2131233237;

  private View view2131233232;

  private View view2131233252;

  private View view2131231612;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target) {
    // Uses the decor view as the root, so the lookup covers the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout, and the quoted text goes
    // into that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    // The login, forgot-password, register and close views are only click sources, so none of them
    // is stored on the activity. Each shares the same debounced forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    view2131233237 = view;
    // Debouncing ignores a tap that follows soon after another. A double tap on login therefore
    // can't send two bind requests from this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    view2131233232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    view2131233252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    view2131231612 = view;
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
    LoginBindActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPsd = null;

    // Taking the listeners off means the views no longer hold the activity through the anonymous
    // listener classes.
    view2131233237.setOnClickListener(null);
    view2131233237 = null;
    view2131233232.setOnClickListener(null);
    view2131233232 = null;
    view2131233252.setOnClickListener(null);
    view2131233252 = null;
    view2131231612.setOnClickListener(null);
    view2131231612 = null;
  }
}
