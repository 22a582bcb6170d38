package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog built from a layout. The layout is set and the init methods run when the dialog is
 * first shown (onCreate), so a subclass may set its own fields in its constructor after super:
 * initWindow, then initWidget (find views, listeners), then initData (fill them).
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Activity context) {
        super(context);
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    protected abstract void initWidget();

    protected abstract void initData();

    /** By default a transparent window background and the full screen width. */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initWindow();
        initWidget();
        initData();
    }
}
