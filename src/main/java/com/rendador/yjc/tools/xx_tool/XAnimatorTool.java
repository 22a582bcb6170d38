/*
 * Static helpers that build property animators for a view: horizontal and vertical moves, fades,
 * shrinking, a click bounce and rotation. Some start the animator before returning. Others, the
 * _nos variants and the scale sets, only build it, and the caller must start it. The removal
 * helpers act when the animation ends: they hide the view, detach it and drop it from the caller's
 * list, or hide it and call back.
 */
package com.rendador.yjc.tools.xx_tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

public class XAnimatorTool {
    public static ObjectAnimator setYidong(View view, float start, float end) {
        // Starts at once with a fixed 360 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "TranslationX", start, end);
        anim.setDuration(360);
        anim.start();
        return anim;
    }

    public static ObjectAnimator setYidong(View view, float start, float end, int t) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "TranslationX", start, end);
        anim.setDuration(t);
        anim.start();
        return anim;
    }

    /**
     * Not started; the caller starts it or adds it to an AnimatorSet.
     */
    public static ObjectAnimator setYidong_nos(View view, float start, float end, int t) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "TranslationX", start, end);
        anim.setDuration(t);
        return anim;
    }

    /**
     * The vertical variant, also not started.
     */
    public static ObjectAnimator setYidong_nosY(View view, float start, float end, int t) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", start, end);
        anim.setDuration(t);
        return anim;
    }

    /**
     * Fades from 1 to 0 and starts. The view keeps its layout space at alpha 0 unless the caller
     * hides it.
     */
    public static ObjectAnimator setJianBianOut(View view, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1, 0); //淡出动画
        anim.setDuration(duration);
        anim.start();
        return anim;
    }

    public static ObjectAnimator setJianBianShow(View view, int duration) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0, 1); //淡入动画
        anim.setDuration(duration);
        anim.start();
        return anim;
    }

    /**
     * Scales both axes from 1 to 0 about the view's current pivot. The set's duration applies to
     * both children. It is returned unstarted.
     */
    public static AnimatorSet setSuoXiao(View view, int duration) {
        AnimatorSet anim = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);     //X轴 从1-0
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);     //Y轴 从1-0

        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.play(scaleX).with(scaleY);
        return anim;
    }

    /**
     * 移除view
     */
    public static void outAnim(List<View> viewList, View view, int duration) {
        // The view stays in viewList during the fade and is removed in the end callback. That is
        // when the list must accept the change.
        setJianBianOut(view, duration).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view is hidden before it leaves its parent.
                view.setVisibility(View.INVISIBLE);
                removeSelfFromParent(view);
                if (view != null) {
                    view.destroyDrawingCache();
                }
                viewList.remove(view);
            }
        });
    }

    /**
     * 缩小并移除从左下角
     */
    public static AnimatorSet outAnimSx(List<View> viewList, View view, int duration) {
        // A pivot at the left edge and bottom makes the view shrink toward its bottom-left corner.
        // Before layout the height is 0, so the pivot is the top-left.
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        AnimatorSet anim = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);

        anim.setDuration(duration);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.play(scaleX).with(scaleY);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                view.setVisibility(View.INVISIBLE);
                removeSelfFromParent(view);
                if (view != null) {
                    view.destroyDrawingCache();
                }
                viewList.remove(view);
            }
        });
        // Returned unstarted; the caller starts it, and removal happens at its end.
        return anim;
    }

    /**
     * 移除view
     */
    public static void outZbAnim(View view, int duration, OnAppListener.OnViewChangeListener onViewChangeListener) {
        // The view ends GONE, which frees its layout space. Then the listener, which must not be
        // null, gets type 0 with no params.
        setJianBianOut(view, duration).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                onViewChangeListener.onCallback(0);
            }
        });
    }

    public static void setScaleAnimation(View viewClick) {
        // The keyframes 1 → 0.8 → 1.2 → 1 shrink, overshoot and settle within 250 ms. The three
        // steps are spaced evenly, about 83 ms each.
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(viewClick, "scaleX", 1f, 0.8f, 1.2f, 1f);
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(viewClick, "scaleY", 1f, 0.8f, 1.2f, 1f);
        oaScaleX.setDuration(250);
        oaScaleY.setDuration(250);
        oaScaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        oaScaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(oaScaleX).with(oaScaleY);
        animatorSet.start();
    }

    public static ObjectAnimator getAnimatorRotateAchievements(View targetView) {
        // The second setRepeatCount replaces the first, so the Y spin repeats until the returned
        // animator is cancelled. Each turn takes 1000 ms at even speed.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(targetView, "rotationY", 0f, 360f);
        rotateAnimator.setRepeatCount(2);
        //无限循环
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());//线性运动
        rotateAnimator.setDuration(1000);
        rotateAnimator.start();
        return rotateAnimator;
    }


    public static ObjectAnimator getAnimatorRevolve(View targetView, int times) {
        // 顺时针转动
        ObjectAnimator rotate = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f);
        // A negative times spins without end. Otherwise times counts extra turns: 0 gives one
        // turn, and 2 gives three turns over 3 seconds.
        if (times < 0) {
            rotate.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            rotate.setRepeatCount(times);
        }
        rotate.setInterpolator(new LinearInterpolator());//线性运动
        rotate.setDuration(1000);
        rotate.start();
        return rotate;
    }


    /**
     * Does nothing when the view is null or has no parent. Otherwise the parent is treated as a
     * ViewGroup.
     */
    public static void removeSelfFromParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

}
