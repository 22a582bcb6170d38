/*
 * Builds a slide-down shortcut panel as a full-screen overlay added to an activity's window decor
 * view, not as a separate window. The constructor inflates the layout once and wires its buttons.
 * show() attaches that same view to the decor view and animates the panel in, and close() animates
 * it out and detaches it. The isShowing flag is set in show() and cleared only when the close
 * animation ends, which keeps the single rootView from being added twice. Each menu button starts
 * another screen and then closes the panel.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.rendador.yjc.R;
import com.rendador.yjc.main.MainActivity;
import com.rendador.yjc.manage.MsgManger;
import com.rendador.yjc.module.demand.DemandListActivity;
import com.rendador.yjc.module.msg.MsgActivity;
import com.rendador.yjc.ui.activits.CartActivity;

/**
 * 快捷菜单
 */
public class ShortcutMenu implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ConstraintLayout clMenu;
    private Badge badgeMsg;
    private boolean isShowing;

    public ShortcutMenu(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        // Passing the decor view as parent with attachToRoot false only lets the inflater resolve
        // layout attributes; the view is attached later in show(), so it can be added and removed
        // repeatedly.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, contentView, false);
        clMenu = rootView.findViewById(R.id.cl_unit);
        rootView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        rootView.findViewById(R.id.ll_btn_4).setOnClickListener(this);
        // The badge is bound to iv_msg and refreshed from the message count each time the panel is
        // shown.
        badgeMsg = new QBadgeView(activity)
                .bindTarget(rootView.findViewById(R.id.iv_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        // Adding rootView while it already has a parent would throw IllegalStateException, so a
        // second call is ignored, including one made while the close animation is still running.
        if (isShowing) {
            return;
        }
        isShowing = true;
        int msgCount = MsgManger.getInstance().getMsgCount();
        // A count of zero or less hides the badge instead of showing 0.
        if (msgCount > 0) {
            badgeMsg.setBadgeNumber(msgCount);
        } else {
            badgeMsg.hide(false);
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        rootView.setLayoutParams(layoutParams);
        decorView.addView(rootView);
        // The empty handler makes the full-screen overlay consume taps outside the panel so they
        // do not reach the activity below.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Returning true consumes every key event delivered to this view.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return true;
            }
        });
        clMenu.setVisibility(View.VISIBLE);
        // Moves from one own height above its place (-1) down to 0 over 400 ms, so the panel
        // slides in from the top.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                clMenu.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clMenu.clearAnimation();
                clMenu.setVisibility(View.VISIBLE);
            }
        });
        clMenu.startAnimation(animation);
    }

    private void close() {
        // The reverse move, from 0 to one own height upward, runs over 500 ms; the view is
        // detached only when it finishes.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing isShowing here, not at the start of close(), keeps show() blocked until
                // rootView has really been removed.
                isShowing = false;
                clMenu.setVisibility(View.GONE);
                clMenu.clearAnimation();
                // The parent check lets a repeated close end without error, for example a second
                // tap on close during the animation.
                if (rootView.getParent() == null) return;
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(500);
        clMenu.startAnimation(animation);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_1: {
                // Each shortcut starts its screen first and then runs the slide-out; the overlay
                // stays on this activity's decor view until the animation ends.
                MsgActivity.start(activity);
                close();
                break;
            }
            case R.id.ll_btn_2: {
                CartActivity.start(activity);
                close();
                break;
            }
            case R.id.ll_btn_3: {
                MainActivity.start(activity, 0);
                close();
                break;
            }
            case R.id.ll_btn_4: {
                DemandListActivity.start(activity);
                close();
                break;
            }
            case R.id.iv_btn_close: {
                close();
                break;
            }
        }
    }
}
