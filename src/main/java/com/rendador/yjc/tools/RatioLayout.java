/*
 * A FrameLayout subclass with only the three standard constructors, so it measures and lays out
 * children exactly as FrameLayout does, and its size comes from the layout.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 图片区的容器 (尺寸由布局给定)
 */
public class RatioLayout extends FrameLayout {

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
