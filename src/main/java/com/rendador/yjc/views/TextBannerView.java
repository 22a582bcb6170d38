/*
 * A ViewFlipper with only its two constructors; its items come from the layout and all flipping
 * comes from ViewFlipper.
 */
package com.rendador.yjc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * 竖向轮播的文字条 (购物车提示位), 子项在布局中给出
 */
public class TextBannerView extends ViewFlipper {

    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
