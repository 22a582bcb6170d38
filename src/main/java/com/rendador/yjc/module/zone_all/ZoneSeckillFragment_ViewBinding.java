/*
 * ButterKnife binding for ZoneSeckillFragment. The constructor looks up the fragment's four views
 * in the given root and assigns them to its fields, and unbind clears those fields again.
 */
package com.rendador.yjc.module.zone_all;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendador.yjc.R;
import com.rendador.yjc.module.zone_all.view.ZoneSearchView;

public class ZoneSeckillFragment_ViewBinding implements Unbinder {
  private ZoneSeckillFragment target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, fails here rather than later.
   */
  @UiThread
  public ZoneSeckillFragment_ViewBinding(ZoneSeckillFragment target, View source) {
    this.target = target;

    target.otc_refresh = Utils.findRequiredViewAsType(source, R.id.otc_refresh, "field 'otc_refresh'", SmartRefreshLayout.class);
    target.item_re = Utils.findRequiredViewAsType(source, R.id.item_re, "field 'item_re'", RecyclerView.class);
    target.view_goods_search = Utils.findRequiredViewAsType(source, R.id.view_goods_search, "field 'view_goods_search'", ZoneSearchView.class);
    target.seck_lyout = Utils.findRequiredViewAsType(source, R.id.seck_lyout, "field 'seck_lyout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoneSeckillFragment target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otc_refresh = null;
    target.item_re = null;
    target.view_goods_search = null;
    target.seck_lyout = null;
  }
}
