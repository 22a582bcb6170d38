/*
 * A vertical stack of gift rows with the newest at the top. showGift finds a row by a tag built
 * from the gift's id and msg. A new gift gets a fresh or pooled row with a slide-in; a repeat
 * raises the row's counter and plays a pulse. Each row's image tag holds the time it was last
 * shown. The timer task started by resume removes rows older than 3 seconds, and pause or cancel
 * stops it. Rows that leave the window go back into a pool of at most 5 for reuse.
 */
package com.rendador.yjc.main.live_three.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rendador.yjc.R;
import com.rendador.yjc.main.live_three.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftView extends LinearLayout {

    /**
     * At most one timer is active, because clearTiming cancels the old one before making a new
     * one.
     */
    private Timer timer;

    public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * pause and cancel act the same: both stop the timer, so old rows stay until resume is called.
     */
    public void pause() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Rows expire only while the timer runs, so resume must be called before old gifts disappear.
     */
    public void resume() {
        clearTiming();
    }

    private void clearTiming() {
        // Runs every 100ms off the main thread. Each pass removes at most the first row shown for
        // 3000ms or more, based on the time stored in the row's image tag. The removal of that
        // row is posted to the main thread, where rows may have shifted or it may be gone.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int childCount = getChildCount();
                for (int i = 0; i < childCount; i++) {
                    ImageView giftContent = getChildAt(i).findViewById(R.id.live_gift_img);
                    // Remove the first gift shown for 3 seconds or more
                    if (System.currentTimeMillis() - (long) giftContent.getTag() >= 3 * 1000) {
                        final View row = getChildAt(i);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                removeView(row);
                            }
                        });
                        break;
                    }
                }
            }
        };
        // Cancelling first stops two tasks from removing rows at the same time.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        // The first run happens at once and then repeats every 100 ms.
        this.timer.schedule(task, 0, 100);
    }

    /**
     * Rows are reused here. The detach listener added in addGiftView fills it, and addGiftView
     * takes rows from the front.
     */
    private List<View> giftViewCollection = new ArrayList<>();

    private View addGiftView() {
        View giftView = null;
        if (this.giftViewCollection.size() <= 0) {
            // A new row is inflated only when the pool is empty. Its listener stays with it, so a
            // pooled row returns to the pool again on its next detach.
            giftView = LayoutInflater.from(getContext()).inflate(R.layout.view_live_gift, null);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            giftView.setLayoutParams(lp);
            giftView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The cap keeps the pool at 5 rows or fewer; rows detached beyond that are
                    // dropped.
                    if (giftViewCollection.size() < 5) {
                        giftViewCollection.add(v);
                    }
                }
            });
        } else {
            giftView = this.giftViewCollection.remove(0);
        }
        return giftView;
    }

    public void showGift(GiftInfo giftInfo) {
        String rootTag = giftInfo.id + giftInfo.msg;
        View existedView = this.findViewWithTag(rootTag);
        if (existedView  == null) {
            existedView = addGiftView();
            // This tag lets the next gift with the same id and msg find this row and add to its
            // count.
            existedView.setTag(giftInfo.id + giftInfo.msg);
            final ImageView giftIcon = existedView.findViewById(R.id.live_gift_img);
            final TextView giftNumView = existedView.findViewById(R.id.live_gift_num);
            TextView giftTitle = existedView.findViewById(R.id.live_gift_msg);
            giftTitle.setText(giftInfo.msg);
            // A new row starts at 1. The count view's tag holds the int count and the image's tag
            // holds the show time, which the timer task reads.
            giftNumView.setText("x" + 1);
            giftIcon.setTag(System.currentTimeMillis());
            giftNumView.setTag(1);
            // Index 0 puts the newest row at the top of the stack.
            addView(existedView, 0);
            final Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_in);
            existedView.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("gao", "" + (getHeight()));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {

            for (int i = 0; i < getChildCount(); i++) {
                View temp = getChildAt(i);
                if (existedView.equals(temp)) {
                    // An existing row found at position 3 or lower (the fourth row or beyond) is
                    // taken out of the layout.
                    if (i >= 3) {
                        removeView(existedView);
                    }
                }
            }

            final ImageView giftIcon = existedView.findViewById(R.id.live_gift_img);
            final TextView giftNumView = existedView.findViewById(R.id.live_gift_num);

            // The count comes from the tag, not the text. For example, a tag of 4 becomes 5 and is
            // shown as "x5".
            int count = (int) giftNumView.getTag() + 1;
            giftNumView.setText("x" + count);
            giftNumView.setTag(count);

            // Refreshing the time gives the row another full 3 seconds before the timer removes
            // it.
            giftIcon.setTag(System.currentTimeMillis());
            NumAnim anim = new NumAnim();
            giftNumView.setTag(R.id.live_gift_num, anim);
            anim.start(giftNumView);

        }


    }

    /**
     * A pulse on the count text in three steps run in order. First it shrinks from 3x to 0.5x and
     * fades to 0.8 alpha over 70 ms, then grows to 1.2x at full alpha over 140 ms, then settles at
     * 1.0x over 140 ms, 350 ms in all.
     */
    public static class NumAnim {
        private Animator lastAnimator = null;

        public void start(final View view) {
            NumAnim lastNumAnim = (NumAnim) view.getTag(NumAnim.class.hashCode());

            // If a NumAnim is stored on the view under this key, its animator loses its listeners
            // and is ended and cancelled before the new pulse starts.
            if (lastNumAnim != null) {
                Animator oldAnim = lastNumAnim.lastAnimator;
                if (oldAnim != null) {
                    oldAnim.removeAllListeners();
                    oldAnim.end();
                    oldAnim.cancel();
                }
            }

            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 3f, 0.5f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 3f, 0.5f);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", 0.8f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(70);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(animator1, animator2, animator3);

            ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f);
            ObjectAnimator animator5 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f);
            ObjectAnimator animator6 = ObjectAnimator.ofFloat(view, "alpha", 1f);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.setDuration(70 * 2);
            animatorSet1.setInterpolator(new LinearInterpolator());
            animatorSet1.playTogether(animator4, animator5, animator6);


            ObjectAnimator animator7 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f);
            ObjectAnimator animator8 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f);
            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.setDuration(70 * 2);
            animatorSet2.setInterpolator(new LinearInterpolator());
            animatorSet2.playTogether(animator7, animator8);


            AnimatorSet animatorSet3 = new AnimatorSet();
            // The three sets run one after another, each starting from the values the last one
            // left.
            animatorSet3.playSequentially(animatorSet, animatorSet1, animatorSet2);

            animatorSet3.playSequentially();
            animatorSet3.start();
        }
    }
}
