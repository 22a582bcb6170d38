/*
 * Binds the login screen's views to fields on a LoginActivity and sends clicks from seven views to
 * its one onViewClicked(View) handler. The constructor looks each view up by id under a source
 * view, casting where the field has a concrete type, and keeps its own reference to every
 * clickable view. unbind later clears the activity's fields and removes those listeners. unbind
 * works once per binding, and a second call throws.
 */
package com.rendador.yjc.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.rendador.yjc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set only until unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Each of these view references exists so unbind can remove the listener, including for
   * clickable views that have no field on the activity.
   */
  private View ivBtnClearView;

  private View ivBtnScanView;

  private View tvBtnLoginView;

  private View tvBtnForgetpsdView;

  private View tvBtnRegisterView;

  private View llLoginWxView;

  private View ivBtnCloseView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted description, when the id is absent or the view has
    // the wrong type, so a layout mismatch fails at bind time instead of as a later null.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    // Found once as a plain View so the same object can both be cast into the activity field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_btn_clear, "field 'ivBtnClear' and method 'onViewClicked'");
    target.ivBtnClear = Utils.castView(view, R.id.iv_btn_clear, "field 'ivBtnClear'", ImageView.class);
    ivBtnClearView = view;
    // Every clickable view shares the one activity handler, which has to tell them apart by p0's
    // id; the debouncing listener drops a repeat tap that arrives while the previous one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_scan, "field 'ivBtnScan' and method 'onViewClicked'");
    target.ivBtnScan = Utils.castView(view, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
    ivBtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound as plain View with no cast, so any view type at these ids is accepted.
    target.ivLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'ivLine1'");
    target.ivLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'ivLine2'");
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.checkbox_mm = Utils.findRequiredViewAsType(source, R.id.checkbox_mm, "field 'checkbox_mm'", CheckBox.class);
    target.checkbox_lyout = Utils.findRequiredViewAsType(source, R.id.checkbox_lyout, "field 'checkbox_lyout'", LinearLayout.class);
    target.checkbox_mm_lyout = Utils.findRequiredViewAsType(source, R.id.checkbox_mm_lyout, "field 'checkbox_mm_lyout'", LinearLayout.class);
    target.login_fscode = Utils.findRequiredViewAsType(source, R.id.login_fscode, "field 'login_fscode'", TextView.class);
    target.simple_common_tab = Utils.findRequiredViewAsType(source, R.id.simple_common_tab, "field 'simple_common_tab'", CommonTabLayout.class);
    // This view and the four after it get only a listener and no activity field, so the activity
    // can react to them but cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
    tvBtnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
    tvBtnForgetpsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
    tvBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'onViewClicked'");
    llLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    ivBtnCloseView = view;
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
    LoginActivity target = this.target;
    // A second unbind reaches this check with target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call to unbind hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no references to views
    // after unbinding.
    target.etAccount = null;
    target.ivBtnClear = null;
    target.etPsd = null;
    target.ivBtnScan = null;
    target.ivLine1 = null;
    target.ivLine2 = null;
    target.checkbox = null;
    target.tvInfo = null;
    target.checkbox_mm = null;
    target.checkbox_lyout = null;
    target.checkbox_mm_lyout = null;
    target.login_fscode = null;
    target.simple_common_tab = null;

    // The listeners capture target, so they are detached before the kept view references are
    // dropped.
    ivBtnClearView.setOnClickListener(null);
    ivBtnClearView = null;
    ivBtnScanView.setOnClickListener(null);
    ivBtnScanView = null;
    tvBtnLoginView.setOnClickListener(null);
    tvBtnLoginView = null;
    tvBtnForgetpsdView.setOnClickListener(null);
    tvBtnForgetpsdView = null;
    tvBtnRegisterView.setOnClickListener(null);
    tvBtnRegisterView = null;
    llLoginWxView.setOnClickListener(null);
    llLoginWxView = null;
    ivBtnCloseView.setOnClickListener(null);
    ivBtnCloseView = null;
  }
}
