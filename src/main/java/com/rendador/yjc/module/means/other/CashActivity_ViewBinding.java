/*
 * Connects CashActivity's annotated fields to views in its layout and routes clicks on back,
 * history, all and submit to onViewClicked. The constructor looks up each view by id as required,
 * so a missing id fails at bind time. Each view is assigned to its activity field, and click
 * targets are wrapped in debouncing listeners. Click-only views are kept in fields so unbind can
 * detach their listeners and drop every reference. Unbind may run only once.
 */
package com.rendador.yjc.module.means.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendador.yjc.R;

public class CashActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CashActivity target;
    private View titleRightView;
    private View backView;
    private View allView;
    private View submitView;

    /**
     * Binds against the activity's window decor view, so setContentView must have run first.
     */
    @UiThread
    public CashActivity_ViewBinding(CashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashActivity_ViewBinding(final CashActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // This view is both a field and a click target, so it is looked up once as a plain View
        // and then cast.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        titleRightView = view;
        // The debouncing wrapper drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_btn_balance, "field 'tvBalance'", TextView.class);

        // Back, all and submit have no field. The view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_btn_all, "method 'onViewClicked'");
        allView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        submitView = view;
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
        CashActivity target = this.target;
        // Throws on a second unbind because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.etName = null;
        target.etNumber = null;
        target.etBank = null;
        target.tvPriceUnit = null;
        target.etPrice = null;
        target.tvBalance = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        backView.setOnClickListener(null);
        backView = null;
        allView.setOnClickListener(null);
        allView = null;
        submitView.setOnClickListener(null);
        submitView = null;

    }
}
