/*
 * Connects SeckillActivity's annotated fields to views looked up by id under a root view, and
 * routes clicks on the back and more buttons to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. unbind clears the fields and both listeners, and it works
 * only once: a second call throws IllegalStateException.
 */
package com.rendador.yjc.module.activits;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.rendador.yjc.R;
import com.rendador.yjc.module.signIn.SignInView;
import com.rendador.yjc.tools.goods_item.GoodsSearchView;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View ivBtnMoreView;

  private View ivBtnBackView;

  @UiThread
  public SeckillActivity_ViewBinding(SeckillActivity target) {
    // Delegates with the decor view, so every id must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, when the id is missing or
    // the view has another type.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, then forwards
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_fragme = Utils.findRequiredViewAsType(source, R.id.iv_fragme, "field 'iv_fragme'", FrameLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.view_sign = Utils.findRequiredViewAsType(source, R.id.view_sign, "field 'view_sign'", SignInView.class);
    target.view_goods_search = Utils.findRequiredViewAsType(source, R.id.view_goods_search, "field 'view_goods_search'", GoodsSearchView.class);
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
    SeckillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.iv_fragme = null;
    target.rvItem = null;
    target.vLoad = null;
    target.view_sign = null;
    target.view_goods_search = null;

    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
