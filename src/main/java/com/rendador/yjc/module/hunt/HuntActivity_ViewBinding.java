/*
 * Attaches HuntActivity's annotated fields and click handler to its views. The constructor looks
 * up each view by id, assigns the six fields, and registers debouncing listeners on the four
 * buttons, each of which calls onViewClicked. The button references are kept so that unbind can
 * detach listeners and null the fields; a second unbind throws.
 */
package com.rendador.yjc.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.FlexBoxLayout;
import com.rendador.yjc.R;

public class HuntActivity_ViewBinding implements Unbinder {
  private HuntActivity target;

  private View viewIvBtnBack;

  private View viewTvBtnHunt;

  private View viewIvDell;

  private View viewIvBtnQr;

  @UiThread
  public HuntActivity_ViewBinding(HuntActivity target) {
    // The window's decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuntActivity_ViewBinding(HuntActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "field 'etIn'", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
    target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
    target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
    target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
    target.llSpeech = Utils.findRequiredViewAsType(source, R.id.ll_speech, "field 'llSpeech'", LinearLayout.class);
    // The shared view variable is reused for each button, and each button is saved in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    // Rapid repeat clicks are ignored before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
    viewTvBtnHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
    viewIvDell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
    viewIvBtnQr = view;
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
    HuntActivity target = this.target;
    // Nulling target first makes any later call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIn = null;
    target.fblHistory = null;
    target.tvHintHistory = null;
    target.wwvHeat = null;
    target.tvHintHeat = null;
    target.llSpeech = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewTvBtnHunt.setOnClickListener(null);
    viewTvBtnHunt = null;
    viewIvDell.setOnClickListener(null);
    viewIvDell = null;
    viewIvBtnQr.setOnClickListener(null);
    viewIvBtnQr = null;
  }
}
