/*
 * Fills the four view fields of OtcSeckillActivity by looking up each id in a view tree and
 * casting it to the field's type, and nulls them again on unbind. The one-argument constructor
 * uses the window's decor view as that tree, and a view that is missing or has the wrong type
 * makes the lookup throw.
 */
package com.rendador.yjc.module.otc;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.main.yjc_home.view.HomeNewBannerView;
import com.rendador.yjc.tools.goods_item.GoodsSearchView;

public class OtcSeckillActivity_ViewBinding implements Unbinder {
  private OtcSeckillActivity target;

  @UiThread
  public OtcSeckillActivity_ViewBinding(OtcSeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtcSeckillActivity_ViewBinding(OtcSeckillActivity target, View source) {
    this.target = target;

    target.otc_refresh = Utils.findRequiredViewAsType(source, R.id.otc_refresh, "field 'otc_refresh'", SmartRefreshLayout.class);
    target.view_banner_otc = Utils.findRequiredViewAsType(source, R.id.view_banner_otc, "field 'view_banner_otc'", HomeNewBannerView.class);
    target.item_re = Utils.findRequiredViewAsType(source, R.id.item_re, "field 'item_re'", RecyclerView.class);
    target.view_goods_search = Utils.findRequiredViewAsType(source, R.id.view_goods_search, "field 'view_goods_search'", GoodsSearchView.class);
  }

  /**
   * Only the first call works: it drops the target before clearing the fields, so a second call
   * hits the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtcSeckillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otc_refresh = null;
    target.view_banner_otc = null;
    target.item_re = null;
    target.view_goods_search = null;
  }
}
