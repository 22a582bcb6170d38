package com.lornelio.xbase.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A small "busy" dialog: a spinner on a dark rounded square in the middle of the screen. Back
 * closes it, a touch outside does not. dismiss on a dialog that is not showing does nothing.
 */
public class LoadDialog extends Dialog {

    private final Activity activity;

    public LoadDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);
        FrameLayout box = new FrameLayout(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(activity);
        int bar = (int) (40 * density);
        box.addView(progressBar, new FrameLayout.LayoutParams(bar, bar, Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    @Override
    public void show() {
        // A finishing activity has no window to show on.
        if (activity.isFinishing()) return;
        super.show();
    }

    @Override
    public void dismiss() {
        if (isShowing()) super.dismiss();
    }
}
