/*
 * Binds OrderSureActivity's view fields and click handlers against a root view. Each field gets
 * its view by id and checked type. Eight views receive debouncing listeners: seven forward the
 * clicked view to onViewClicked, and tv_sure_submit calls toSubmit. Those eight views are also
 * held privately, so unbind can strip their listeners after nulling the activity's fields. unbind
 * may run only once.
 */
package com.rendador.yjc.module.place;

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

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.place.view.GoodsGroupView;
import com.rendador.yjc.module.place.view.OrderGYView;
import com.rendador.yjc.module.place.view.OrderPayTypeView;
import com.rendador.yjc.module.place.view.gift.SureListGiftView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  private OrderSureActivity target;

  private View ivBtnMoreView;

  private View tvBtnOpenView;

  private View ivHelpInvoiceView;

  private View tvInvoiceView;

  private View ivHelpPostView;

  private View tvPostView;

  private View tvSureSubmitView;

  private View ivBtnBackView;

  @UiThread
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    // The lookup root is the window's decor view, so the activity's content must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    View view;
    // Field-only views are fetched with findRequiredViewAsType, which throws an
    // IllegalStateException naming the field if the id is missing or has the wrong type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // Views that carry both a field and a handler are fetched once with findRequiredView and then
    // cast, so the listener and the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // The debouncing wrapper drops a repeat click that arrives before the main thread has
    // processed the earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_btn_open, the invoice views and the post views follow the same field-plus-listener
    // pattern and all forward to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvBtnOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    ivHelpInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    ivHelpPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPostInfo and tvPostInfo are plain fields with no listener, even though they sit next to
    // the clickable post views.
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    // Both inputs are bound as EditText, so a layout that puts a plain TextView at these ids fails
    // the type check here.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Submit is the only listener that calls toSubmit, and it is the only one that does not
    // forward the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    tvSureSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toSubmit takes no parameter, so the clicked view p0 is dropped. Debouncing stops a
        // double tap from reaching toSubmit twice in the same main-loop pass.
        target.toSubmit();
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    // Custom views are checked by the same type cast, so the layout must place these classes, or
    // their subclasses, at these ids.
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.llOld = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    target.goodsGroupView = Utils.findRequiredViewAsType(source, R.id.goods_group_view, "field 'goodsGroupView'", GoodsGroupView.class);
    target.sure_gift_view = Utils.findRequiredViewAsType(source, R.id.sure_gift_view, "field 'sure_gift_view'", SureListGiftView.class);
    target.view_pay_type = Utils.findRequiredViewAsType(source, R.id.view_pay_type, "field 'view_pay_type'", OrderPayTypeView.class);
    target.view_order_gy = Utils.findRequiredViewAsType(source, R.id.view_order_gy, "field 'view_order_gy'", OrderGYView.class);
    // iv_btn_back has a handler but no field, so this private reference is the only way unbind can
    // reach it.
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
    OrderSureActivity target = this.target;
    // Reading target into a local before nulling this.target makes a second call throw instead of
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so code that runs after unbind and touches these views gets
    // null.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.ivHelpInvoice = null;
    target.tvInvoice = null;
    target.ivHelpPost = null;
    target.llPostInfo = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPriceContent = null;
    target.tvPaySum = null;
    target.etRemark = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tvSureSubmit = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.vLoad = null;
    target.llOld = null;
    target.goodsGroupView = null;
    target.sure_gift_view = null;
    target.view_pay_type = null;
    target.view_order_gy = null;

    // Listeners are removed through the private references, because click-only views such as
    // iv_btn_back have no field in the activity to reach them by.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    tvBtnOpenView.setOnClickListener(null);
    tvBtnOpenView = null;
    ivHelpInvoiceView.setOnClickListener(null);
    ivHelpInvoiceView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    ivHelpPostView.setOnClickListener(null);
    ivHelpPostView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
