/*
 * Reads the platform status_bar_height dimension by resource name, and falls back to 24 dp in
 * pixels when the lookup returns 0.
 */
package com.rendador.yjc.tools;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    //状态栏高度
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return DisplayUtil.dip2px(context, 24);
    }
}
