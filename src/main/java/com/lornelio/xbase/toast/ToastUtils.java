package com.lornelio.xbase.toast;

import com.lornelio.xbase.qk.bean.ERR;
import com.rendador.yjc.tools.xx_tool.XToastUtils;

/**
 * Short toast with the app's toast style; the same as XToastUtils.show.
 */
public class ToastUtils {

    public static void show(String msg) {
        XToastUtils.show(msg);
    }

    public static void show(ERR err) {
        XToastUtils.show(err);
    }
}
