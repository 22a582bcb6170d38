/*
 * Binds the views of a RegularFragment.ItemViewHolder and hooks the iv_add click to the holder,
 * then can undo that binding once. The constructor looks up each required view in the given row
 * view and assigns it to the holder's fields. unbind clears those fields and the click listener
 * and refuses a second call.
 */
package com.rendador.yjc.module.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;
import com.rendador.yjc.tools.goods_item.GoodsListPrice;

public class RegularFragment$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private RegularFragment.ItemViewHolder target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View ivAddView;

  @UiThread
  public RegularFragment$ItemViewHolder_ViewBinding(final RegularFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tv_price_view = Utils.findRequiredViewAsType(source, R.id.tv_price_view, "field 'tv_price_view'", GoodsListPrice.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    // The click goes through DebouncingOnClickListener before calling onViewClicked, so the holder
    // method runs only from doClick.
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
    RegularFragment.ItemViewHolder target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tv_price_view = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
