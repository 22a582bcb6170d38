/*
 * Connects SettingActivity to its views. The constructor finds fifteen views by id and stores them
 * in the activity's @BindView fields. It attaches click listeners to thirteen views, each
 * forwarding to onViewClicked, and a long-click listener on the version row that forwards to
 * onViewLongClicked. Views that are both fields and click targets are looked up once and then
 * cast. The binder keeps its own reference to each click view, so unbind can clear the activity's
 * fields and remove every listener; unbind works only once.
 */
package com.rendador.yjc.ui.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is what makes a second unbind
   * throw.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind can detach listeners; the activity fields bound to the same views are
   * cleared separately.
   */
  private View tvWeixinView;
  private View tvPhoneView;
  private View tvTjmView;
  private View set_xx_lyoutView;
  private View ivBtnBackView;
  private View llPsdView;
  private View llVersionView;
  private View llAddressView;
  private View tvBtnLogoutView;
  private View tvTjmBtnView;
  private View ivWeixinRightView;
  private View ivPhoneRightView;
  private View llClearView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first, as
    // SettingActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field or method in that error.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // Looked up once and then cast, since tv_weixin is both a bound field and a click target; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    tvWeixinView = view;
    // The debouncing listener ignores a repeat tap that lands before its re-enable runs on the
    // main thread, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTjm = Utils.findRequiredViewAsType(source, R.id.ll_tjm, "field 'llTjm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tjm, "field 'tvTjm' and method 'onViewClicked'");
    target.tvTjm = Utils.castView(view, R.id.tv_tjm, "field 'tvTjm'", TextView.class);
    tvTjmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound to the field under its odd name exactly as the activity declares it, and
    // its clicks open the news screen through onViewClicked.
    view = Utils.findRequiredView(source, R.id.set_xx_lyout, "field 'set_xx_lyout' and method 'onViewClicked'");
    target.set_xx_lyout = Utils.castView(view, R.id.set_xx_lyout, "field 'set_xx_lyout'", LinearLayout.class);
    set_xx_lyoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psd, "method 'onViewClicked'");
    llPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row carries both a click and a long-click listener, matching the @OnClick and
    // @OnLongClick entries in the activity.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked' and method 'onViewLongClicked'");
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewLongClicked(p0);
        // Returning true consumes the long press, so releasing afterwards does not also fire the
        // click and start a version check.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row has no field, only click forwarding, and onViewClicked sends it to logout.
    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    tvBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tjm_btn, "method 'onViewClicked'");
    tvTjmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_right, "method 'onViewClicked'");
    ivWeixinRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone_right, "method 'onViewClicked'");
    ivPhoneRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_clear row likewise gets only click forwarding, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    llClearView = view;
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
    // A local copy is used so the field can be cleared before the activity's views are released.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen injected fields are set back to null so the activity holds no views after
    // unbinding.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvStatus = null;
    target.etEmail = null;
    target.etQq = null;
    target.etContact = null;
    target.tvWeixin = null;
    target.tvVersion = null;
    target.tvVersionInfo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llTjm = null;
    target.tvTjm = null;
    target.set_xx_lyout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listener classes.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvTjmView.setOnClickListener(null);
    tvTjmView = null;
    set_xx_lyoutView.setOnClickListener(null);
    set_xx_lyoutView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    llPsdView.setOnClickListener(null);
    llPsdView = null;
    llVersionView.setOnClickListener(null);
    // The version row also loses its long-click listener, the only listener here that is not a
    // click listener.
    llVersionView.setOnLongClickListener(null);
    llVersionView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvBtnLogoutView.setOnClickListener(null);
    tvBtnLogoutView = null;
    tvTjmBtnView.setOnClickListener(null);
    tvTjmBtnView = null;
    ivWeixinRightView.setOnClickListener(null);
    ivWeixinRightView = null;
    ivPhoneRightView.setOnClickListener(null);
    ivPhoneRightView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
  }
}
