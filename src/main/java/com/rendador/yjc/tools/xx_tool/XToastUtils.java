package com.rendador.yjc.tools.xx_tool;

import android.os.Handler;
import android.os.Looper;

import com.lornelio.xbase.qk.bean.ERR;
import com.rendador.yjc.app.MyApp;

import es.dmoral.toasty.Toasty;

public class XToastUtils {
    public static void show(String msg) {
        try {
            Toasty.normal(MyApp.getInstance(), msg).show();
        } catch (Exception e) {
            // Retries on the main thread, which always has a Looper, so the caller is not held here.
            new Handler(Looper.getMainLooper()).post(() -> Toasty.normal(MyApp.getInstance(), msg).show());
        }
    }

    public static void show(ERR err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.msg).show();
        } catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(() -> Toasty.normal(MyApp.getInstance(), err.msg).show());
        }
    }

}
