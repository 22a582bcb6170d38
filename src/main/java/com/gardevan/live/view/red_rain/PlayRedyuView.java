/*
 * Builds one full-size TranslateView in whichever constructor runs and adds it as the only child,
 * hidden. Callers reach that view through getRedView to run a rain, and setOnRedMsgListener hands
 * the listener straight to it, so this frame holds no rain state of its own.
 */
package com.gardevan.live.view.red_rain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardevan.live.tools.OnRedListener;

/**
 * 红包雨容器: holds the TranslateView that draws the rain. It stays hidden until a rain starts,
 * so it takes no touches from the views below.
 */
public class PlayRedyuView extends FrameLayout {
    private TranslateView redView;

    public PlayRedyuView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PlayRedyuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayRedyuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Each constructor runs init, so redView is never null once the object exists; getRedView
        // and setOnRedMsgListener rely on that and do not check.
        redView = new TranslateView(context);
        redView.setVisibility(GONE);
        addView(redView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TranslateView getRedView() {
        return redView;
    }

    public void setOnRedMsgListener(OnRedListener.OnRedMsgListener l) {
        redView.setOnRedMsgListener(l);
    }
}
