/*
 * Clips its children to a rounded rectangle the size of the view. The outline provider reads
 * radiusPx each time the outline is built, and setRadius changes it and asks for a new outline.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * 圆角裁剪的 FrameLayout, 圆角半径 (dp) 由 setRadius 设置
 */
public class CircleFrameLayout extends FrameLayout {

    /**
     * Pixels, converted from dp in setRadius; 0 until then, with clipping off.
     */
    private int radiusPx;

    public CircleFrameLayout(Context context) {
        this(context, null);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's current size, so the corners follow any later resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
    }

    public void setRadius(int radius) {
        this.radiusPx = DisplayUtil.dip2px(getContext(), radius);
        // Clipping is enabled only for a positive radius; 0 or less turns it off.
        setClipToOutline(radiusPx > 0);
        // Needed so the provider runs again with the new radius; otherwise the old outline stays.
        invalidateOutline();
    }
}
