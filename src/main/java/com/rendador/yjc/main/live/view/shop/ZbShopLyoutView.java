/*
 * Shows a stack of product cards inside a RelativeLayout, sliding each new card in and dismissing
 * it after a five-second countdown. setShopData sends any card already on screen out, builds a
 * ZbShopView from the data, adds it, and after layout starts its slide-in; when the slide-in ends
 * the shared TimeCount is started. TimeCount.onFinish animates the newest card (xxView) out,
 * detaches it, drops it from viewList and, if no newer card arrived meanwhile, clears isShow and
 * reports code 115 to the listener. The tag "clear" is the shared marker that a card is already
 * leaving, so no path animates it out twice.
 */
package com.rendador.yjc.main.live.view.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gardevan.live.bean.GoodsData;
import com.rendador.yjc.R;
import com.rendador.yjc.main.live.ZbLiveActivity;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ZbShopLyoutView extends BaseXViewGroup {
    /**
     * Parent of every card; found in iniView, so iniView must have run before setShopData adds to
     * it.
     */
    private RelativeLayout view_zb_splyout;
    /**
     * True from setShopData until the newest card has finished leaving; read through isShow().
     */
    private boolean isShow;
    /**
     * Cards still attached, including ones still animating out; the XAnimatorTool exit calls
     * receive this list along with the card.
     */
    private List<View> viewList;
    /**
     * Newest card; the post runnable and TimeCount read this field at run time, so they act on
     * whichever card is newest then.
     */
    private View xxView;
    /**
     * Created once and reused, so start() restarts the same 5000 ms countdown for each new card.
     */
    private TimeCount timeCount;

    public ZbShopLyoutView(@NonNull Context context) {
        super(context);
    }

    public ZbShopLyoutView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZbShopLyoutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZbShopLyoutView(@NonNull Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        viewList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        view_zb_splyout = findViewById(R.id.view_zb_splyout);
    }

    public void setShopData(GoodsData data) {
        isShow = true;
        // Finishing the timer by hand sends the current card out at once and tags it "clear", so
        // the loop below skips it.
        if (timeCount != null) {
            timeCount.onFinish();
        }
        // Any other card not yet tagged is sent out over 450 ms and tagged so neither this loop
        // nor onFinish handles it again.
        if (!ListUtils.isEmpty(viewList)) {
            for (int i = 0; i < viewList.size(); i++) {
                if (viewList.get(i).getTag() == null) {
                    XAnimatorTool.outAnim(viewList, viewList.get(i), 450);
                    viewList.get(i).setTag("clear");
                }
            }
        }
        View v = getMsgText(data);
        // Kept invisible until its animation starts, since before layout its width is unknown.
        v.setVisibility(INVISIBLE);
        view_zb_splyout.addView(v);
        viewList.add(v);
        xxView = v;
        // Deferred until after layout so getWidth() is measured; a 300 px wide card gets the start
        // value -300 and end value 0 over 450 ms.
        xxView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator objectAnimator = XAnimatorTool.setYidong_nos(xxView,
                        -xxView.getWidth(),
                        0, 450);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        xxView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        // If a newer card arrived during the slide-in, this one is already tagged
                        // and leaving, so no countdown is started for it.
                        if (xxView.getTag() == null) {
                            if (timeCount == null) {
                                // 总共5000毫秒，每秒减一
                                timeCount = new TimeCount(5000, 1000);
                            }
                            timeCount.start();
                        }
                    }
                });
                objectAnimator.start();
            }
        });

    }

    private View getMsgText(GoodsData data) {
        ZbShopView zbShopView = new ZbShopView(getContext());
        // The hosting Context must be a ZbLiveActivity, otherwise this cast throws
        // ClassCastException.
        zbShopView.setOnViewChangeListener((ZbLiveActivity) getContext());
        zbShopView.setData(data);
        return zbShopView;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Only its finish matters; ticks each second do nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Captured so the end listener still acts on this card after xxView has moved on to a
            // newer one.
            final View outView = xxView;
            if (outView.getTag() == null) {
                AnimatorSet set = XAnimatorTool.outAnimSx(viewList, outView, 450);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        outView.setVisibility(INVISIBLE);
                        XAnimatorTool.removeSelfFromParent(outView);
                        if (outView != null) {
                            outView.destroyDrawingCache();
                        }
                        viewList.remove(outView);
                        // Only when no newer card was added during the exit does the panel count
                        // as hidden and send code 115.
                        if (outView == xxView) {
                            isShow = false;
                            getListener().onCallback(115);
                        }
                    }
                });
                set.start();
                // Tagged right after the exit starts so a later setShopData or onFinish skips this
                // card.
                outView.setTag("clear");
            }
            // Stops the countdown, which is still running when onFinish is called from
            // setShopData.
            cancel();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zb_shop_tis;
    }
}
