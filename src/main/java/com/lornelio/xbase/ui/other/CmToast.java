package com.lornelio.xbase.ui.other;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * System toasts. init keeps the application context, which is used whenever the given context is
 * null (e.g. a detached fragment's getContext()). Calls from another thread are posted to the main
 * thread.
 */
public class CmToast {

    private static Context appContext;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, final String msg, final int duration) {
        final Context ctx = context != null ? context.getApplicationContext() : appContext;
        // Nothing to show, or no context to show it with.
        if (ctx == null || msg == null || msg.length() == 0) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, duration).show();
        } else {
            handler.post(() -> Toast.makeText(ctx, msg, duration).show());
        }
    }
}
