/*
 * Connects a BuyLadderGoodsDialog to its layout. The constructor finds seven views by id and
 * stores them in the dialog's fields. It then finds four clickable views and gives each a
 * debouncing listener that forwards the click to the dialog's onViewClicked. unbind undoes both
 * steps, and a binding can be cleared only once.
 */
package com.rendador.yjc.dialog;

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

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private BuyLadderGoodsDialog target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners later.
   */
  private View ivBtnClose;

  private View ivBtnCut;

  private View ivBtnAdd;

  private View tvBtn;

  @UiThread
  public BuyLadderGoodsDialog_ViewBinding(BuyLadderGoodsDialog target) {
    // Uses the dialog window's decor view as the search root, so every bound id must exist
    // somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyLadderGoodsDialog_ViewBinding(final BuyLadderGoodsDialog target, View source) {
    this.target = target;

    // Each required lookup fails instead of returning null when the id is missing or the view has
    // another type; the quoted text names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", EditText.class);
    View ivBtnClose =Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    this.ivBtnClose=ivBtnClose;
    // All four buttons call the same onViewClicked with the clicked view, so the dialog tells them
    // apart by the view it receives. The debouncing listener drops repeat clicks that arrive in
    // quick succession.
    ivBtnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ivBtnCut =Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
    this.ivBtnCut=ivBtnCut;
    ivBtnCut.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ivBtnAdd =Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    this.ivBtnAdd=ivBtnAdd;
    ivBtnAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tvBtn =Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
    this.tvBtn=tvBtn;
    tvBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyLadderGoodsDialog target = this.target;
    // Guards against a second unbind, which would otherwise reach the button fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvPrice0 = null;
    target.llLadderPrice = null;
    target.etIn = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // callback into the dialog.
    ivBtnClose.setOnClickListener(null);
    this.ivBtnClose = null;
    ivBtnCut.setOnClickListener(null);
    this.ivBtnCut = null;
    ivBtnAdd.setOnClickListener(null);
    this.ivBtnAdd = null;
    tvBtn.setOnClickListener(null);
    this.tvBtn = null;
  }
}
