package com.rendador.yjc.tools.xx_tool;

import android.os.Looper;

import com.lornelio.xbase.qk.bean.ERR;
import com.rendador.yjc.app.MyApp;

import es.dmoral.toasty.Toasty;

public class XToastUtils {
    public static void show(String msg) {
        try {
            Toasty.normal(MyApp.getInstance(), msg).show();
        } catch (Exception e) {
            // Retries after giving this thread a Looper. Looper.loop() does not return until that
            // looper quits, so the caller stays in this call.
            Looper.prepare();
            Toasty.normal(MyApp.getInstance(), msg).show();
            Looper.loop();
        }
    }

    public static void show(ERR err) {
        try {
            Toasty.normal(MyApp.getInstance(), err.msg).show();
        } catch (Exception e) {
            Looper.prepare();
            Toasty.normal(MyApp.getInstance(), err.msg).show();
            Looper.loop();
        }
    }

}
