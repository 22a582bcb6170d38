/*
 * Shows a guide overlay by adding an inflated layout straight onto the activity's decor view,
 * without any dialog window. show(top, left) sets an image's margins and attaches the overlay
 * once, with isShowing guarding against adding it twice. hide() removes it at once, while close()
 * slides it up over 500 ms and removes it when the animation ends. Tapping the overlay's button
 * calls close() and then notifies the CloseGuide callback.
 */
package com.rendador.yjc.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rendador.yjc.R;

public class GuideView implements View.OnClickListener {
    private View rootView;
    private Activity activity;
    private boolean isShowing;
    private ConstraintLayout rlRoot;
    private ImageView imageView;
    private CloseGuide onClose;

    public GuideView(Activity activity){
        this.activity=activity;
        isShowing=false;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        // Inflating against the decor view with attachToRoot false resolves layout params without
        // adding the view; show() attaches it later.
        rootView= LayoutInflater.from(activity).inflate(R.layout.pop_guide,decorView,false);

        rlRoot=rootView.findViewById(R.id.rl_root);
        imageView=rootView.findViewById(R.id.iv_fapiao);
        rootView.findViewById(R.id.iv_button).setOnClickListener(this);
    }

    /**
     * Repeated calls only move the image: isShowing skips a second addView, which would throw
     * because the view already has a parent.
     */
    public synchronized void show(int top,int left){
        if (activity==null){
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        // The decor view is a FrameLayout, so FrameLayout params make the overlay fill it from the
        // top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity=Gravity.TOP;
        rootView.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

        // Margins are left, top, right and bottom in pixels; for example show(200, 40) sets the
        // image's left margin to 40 and its top margin to 200, with 5 on the other two sides.
        layoutParams1.setMargins(left,top,5,5);
        imageView.setLayoutParams(layoutParams1);

        if (!isShowing){
            decorView.addView(rootView);
            rlRoot.setVisibility(View.VISIBLE);
        }

        isShowing=true;
        // The empty click listener makes the overlay clickable, so touches on it are consumed
        // instead of reaching the views underneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Returning true consumes any key event delivered to the overlay.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

    }

    public void hide(){
        isShowing=false;
        rlRoot.setVisibility(View.GONE);
        // The parent check returns early once the overlay is already detached, so repeated calls
        // do nothing further.
        if (rootView.getParent()==null)return;
        ((ViewGroup)rootView.getParent()).removeView(rootView);
    }
    public void close(){
        TranslateAnimation translateAnimation;
        // The animation moves from 0 to -1 of the view's own height on the Y axis, sliding it up
        // by its full height.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // isShowing is cleared only when the animation ends, so a show() during the 500 ms
                // slide will not re-add the overlay.
                isShowing=false;
                rlRoot.setVisibility(View.GONE);
                rlRoot.clearAnimation();
                if (rootView.getParent()==null)return;
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setDuration(500);
        rlRoot.startAnimation(translateAnimation);
    }

    public void setOnCloseGuide(CloseGuide onClose) {
        this.onClose = onClose;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.iv_button){
            // The callback fires straight after the animation starts, before the overlay has been
            // removed.
            close();
            if (onClose!=null){
                onClose.onClose(v);
            }
        }
    }

    public interface CloseGuide{
        void onClose(View v);
    }
}
