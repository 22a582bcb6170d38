/*
 * Binds the four view fields of GoodsSeckillActivity by id and clears them again on unbind. Each
 * view is looked up as a required view of its declared type, and unbind nulls the same fields so
 * the activity no longer holds them.
 */
package com.rendador.yjc.module.goods_ms_list;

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

public class GoodsSeckillActivity_ViewBinding implements Unbinder {
  private GoodsSeckillActivity target;

  @UiThread
  public GoodsSeckillActivity_ViewBinding(GoodsSeckillActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSeckillActivity_ViewBinding(GoodsSeckillActivity target, View source) {
    this.target = target;

    target.otc_refresh = Utils.findRequiredViewAsType(source, R.id.otc_refresh, "field 'otc_refresh'", SmartRefreshLayout.class);
    target.view_banner_otc = Utils.findRequiredViewAsType(source, R.id.view_banner_otc, "field 'view_banner_otc'", HomeNewBannerView.class);
    target.item_re = Utils.findRequiredViewAsType(source, R.id.item_re, "field 'item_re'", RecyclerView.class);
    target.view_goods_search = Utils.findRequiredViewAsType(source, R.id.view_goods_search, "field 'view_goods_search'", GoodsSearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSeckillActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otc_refresh = null;
    target.view_banner_otc = null;
    target.item_re = null;
    target.view_goods_search = null;
  }
}
