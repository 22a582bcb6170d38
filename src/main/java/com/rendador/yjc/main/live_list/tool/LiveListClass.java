package com.rendador.yjc.main.live_list.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gardevan.live.view.replay.NewVideoView;

/**
 * The one video player the short-video list moves from page to page.
 */
public class LiveListClass {

    private static NewVideoView videoView;

    /**
     * The shared player; a new one is made when asked (isNew), when there is none yet, or when
     * the one there belongs to another screen.
     */
    public static NewVideoView getVideoFill(Context context, boolean isNew) {
        if (isNew || videoView == null || videoView.getContext() != context) {
            videoView = new NewVideoView(context);
        }
        return videoView;
    }

    /**
     * Takes the view out of its parent, so it can be added to another one.
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
