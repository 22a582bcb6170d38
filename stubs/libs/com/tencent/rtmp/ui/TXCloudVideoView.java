/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.ui.TXCloudVideoView): the view a TXVodPlayer
 * renders into; here a plain FrameLayout, as the stand-in player has no frames; written for this project from the app's calls.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases what the view holds for rendering (nothing here) and its child views. */
    public void onDestroy() {
        removeAllViews();
    }
}
