/*
 * A sliding tab strip that is the library's SlidingTabLayout unchanged; each constructor only
 * forwards to the library's matching one.
 */
package com.rendador.yjc.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 顶部滑动标签 (FlycoTabLayout 的 SlidingTabLayout, tl_* 属性在布局中设置)
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument form, which passes on the tl_* attributes set in
     * the layout XML.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
