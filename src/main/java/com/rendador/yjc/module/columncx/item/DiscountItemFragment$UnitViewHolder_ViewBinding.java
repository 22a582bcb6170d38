/*
 * Looks up the six view fields of DiscountItemFragment.UnitViewHolder by id in the item view and
 * sets them, and clears them again in unbind.
 */
package com.rendador.yjc.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {

  private DiscountItemFragment.UnitViewHolder target;

  @UiThread
  public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment.UnitViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountItemFragment.UnitViewHolder target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvName = null;
    target.tvModel = null;
  }
}
