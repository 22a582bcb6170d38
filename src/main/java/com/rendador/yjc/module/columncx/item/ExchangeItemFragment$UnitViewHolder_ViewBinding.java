/*
 * Looks up the eight view fields of ExchangeItemFragment.UnitViewHolder by id and sets them. It
 * also connects the tv_btn_buy view to the holder's onViewClicked. unbind clears the fields and
 * detaches that listener.
 */
package com.rendador.yjc.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class ExchangeItemFragment$UnitViewHolder_ViewBinding implements Unbinder {

  private ExchangeItemFragment.UnitViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener it sets.
   */
  private View tvBtnBuyView;

  @UiThread
  public ExchangeItemFragment$UnitViewHolder_ViewBinding(ExchangeItemFragment.UnitViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type; the quoted text names the
    // field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceHg = Utils.findRequiredViewAsType(source, R.id.tv_price_hg, "field 'tvPriceHg'", TextView.class);
    target.ivImgBgHg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg_hg, "field 'ivImgBgHg'", ImageView.class);
    // The buy button only has to exist, whatever its type; the quoted text names the method in the
    // missing-view error.
    tvBtnBuyView = Utils.findRequiredView(source, R.id.tv_btn_buy, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    tvBtnBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeItemFragment.UnitViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.tvPriceHg = null;
    target.ivImgBgHg = null;

    // Removing the listener drops the anonymous listener's hold on target.
    tvBtnBuyView.setOnClickListener(null);
    tvBtnBuyView = null;
  }
}
