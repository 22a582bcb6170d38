package com.lornelio.xbase.badge;

import android.content.Context;

/**
 * The dp conversion the badge uses for its sizes.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
