/*
 * Makes two-stop gradients from color strings and interpolates between two colors channel by
 * channel.
 */
package com.rendador.yjc.tools.xx_tool;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * 渐变色工具
 */
public class ColorTools {

    //上下渐变
    public static GradientDrawable getTBColor(String topColor, String bottomColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(topColor), Color.parseColor(bottomColor)});
    }

    //左右渐变
    public static GradientDrawable getLRColor(String leftColor, String rightColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(leftColor), Color.parseColor(rightColor)});
    }

    /**
     * 按比例 fraction(0~1) 在两色之间取色
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Out-of-range fractions are clamped, so -0.2 acts as 0 and 1.5 as 1.
        if (fraction < 0) fraction = 0;
        if (fraction > 1) fraction = 1;
        // Alpha is interpolated too, so a fade from a transparent to an opaque color passes
        // through partial alpha.
        int a = (int) (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        // The cast truncates: going from 0 to 255 at fraction 0.5 gives 127.5, stored as 127.
        int r = (int) (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int g = (int) (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int b = (int) (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
