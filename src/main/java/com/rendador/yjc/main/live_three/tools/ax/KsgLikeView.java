/*
 * Animates like icons floating up over a frame layout. addLikeImages collects the drawable ids.
 * Each addFavor adds one new ImageView at the bottom centre and runs a 2.5 s set that moves it up,
 * shifts it sideways, fades it and enlarges it. Running sets are tracked so that destroy can
 * cancel them, and each set's end callback removes its view and its entry.
 */
package com.rendador.yjc.main.live_three.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Floating likes of the live room: each addFavor lets one of the given like pictures rise from
 * the bottom of the view, drift sideways and fade out.
 */
public class KsgLikeView extends FrameLayout {

    private static final long DURATION = 2500L;

    private final List<Integer> likeImages = new ArrayList<>();
    private final List<Animator> running = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The pictures a like is drawn with, one picked at random for each like.
     */
    public void addLikeImages(int... resIds) {
        for (int resId : resIds) {
            likeImages.add(resId);
        }
    }

    public void addFavor() {
        // With no pictures registered, the like is skipped without any effect.
        if (likeImages.isEmpty()) return;
        final ImageView like = new ImageView(getContext());
        like.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(like, lp);

        // Before layout the size is 0, so fixed sizes of 600 and 200 px are used instead.
        float rise = getHeight() > 0 ? getHeight() : 600f;
        // nextFloat lies in [0, 1), so the shift lies in [-width/2, width/2); for example, width
        // 400 and 0.9 give 160 px to the right.
        float side = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : 200f);
        AnimatorSet set = new AnimatorSet();
        // All five animations run at once over the set's duration; the icon starts at 60% size and
        // grows to full size while fading to transparent.
        set.playTogether(
                ObjectAnimator.ofFloat(like, View.TRANSLATION_Y, 0f, -rise),
                ObjectAnimator.ofFloat(like, View.TRANSLATION_X, 0f, side),
                ObjectAnimator.ofFloat(like, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(like, View.SCALE_X, 0.6f, 1f),
                ObjectAnimator.ofFloat(like, View.SCALE_Y, 0.6f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs on a normal end and also on cancel, since cancel also ends the animator.
                running.remove(animation);
                removeView(like);
            }
        });
        running.add(set);
        set.start();
    }

    /**
     * Stops every like on the way and removes them.
     */
    public void destroy() {
        // A copy is iterated because cancel triggers onAnimationEnd, which removes the animator
        // from running.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        // Also removes any view whose animation had not yet ended.
        removeAllViews();
    }
}
