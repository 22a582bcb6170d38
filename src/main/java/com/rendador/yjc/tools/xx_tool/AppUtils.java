/*
 * Reads this app's versionCode from its own package info and returns 0 if the lookup throws any
 * exception.
 */
package com.rendador.yjc.tools.xx_tool;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用信息
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
