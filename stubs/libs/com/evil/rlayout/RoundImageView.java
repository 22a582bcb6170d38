/*
 * Replacement of RLayout (com.evil.rlayout.RoundImageView): a plain ImageView (the app sets only plain view
 * properties on it); written for this project from the app's calls.
 */
package com.evil.rlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
