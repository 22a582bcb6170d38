/*
 * Shows live-room product cards that slide into view_play_splyout and slide out after a delay.
 * setShopData retires any card still showing, builds a new PlayShopView and animates it in once it
 * has been laid out. When the entry ends, one shared TimeCount waits five seconds, then animates
 * the newest card out and removes it. A card's tag marks its state: null means it is still live,
 * and "clear" means its exit has begun, so the tag checks keep a card from being sent out twice.
 */
package com.rendador.yjc.main.live_hv.view.shop;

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
import com.rendador.yjc.main.live_hv.hv_play.scene_play.VerticalPlayActivity;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.XAnimatorTool;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间商品
 */
public class PlayShopFramView extends BaseXViewGroup {
    private List<View> viewList;
    /**
     * The newest card. The entry listener and TimeCount both read this field when they run, not
     * the card that existed when they were created.
     */
    private View xxView;
    /**
     * Created on first use and restarted for each later card, so one timer serves every card.
     */
    private TimeCount timeCount;
    /**
     * True from setShopData until the exit of the newest card ends, which also sends callback 115.
     */
    private boolean isShow;

    private RelativeLayout view_play_splyout;

    public PlayShopFramView(@NonNull Context context) {
        super(context);
    }

    public PlayShopFramView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopFramView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayShopFramView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_shop_tis;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        viewList = new ArrayList<>();
    }

    @Override
    public void iniView() {
        super.iniView();
        view_play_splyout = findViewById(R.id.view_play_splyout);
    }

    public void setShopData(GoodsData data) {
        isShow = true;
        // Calling onFinish directly starts the current card's exit now instead of after its five
        // seconds, and onFinish also cancels the running countdown.
        if (null != timeCount) {
            timeCount.onFinish();
        }

        // Any other card that has no tag is still showing, so it gets a 450 ms exit here and is
        // tagged so neither this loop nor TimeCount animates it again.
        if (!ListUtils.isEmpty(viewList)) {
            for (int i = 0; i < viewList.size(); i++) {
                 if (null == viewList.get(i).getTag()) {
                     XAnimatorTool.outAnim(viewList, viewList.get(i), 450);
                     viewList.get(i).setTag("clear");
                 }
            }
        }

        View msgText = getMsgText(data);
        // Kept invisible until the entry animation starts, so the card never shows at its resting
        // place before it slides.
        msgText.setVisibility(View.INVISIBLE);

        view_play_splyout.addView(msgText);
        viewList.add(msgText);
        xxView = msgText;

        // Posting waits for layout, because getWidth() is 0 before that and there would be no
        // slide; a 300 px wide card moves from -300 to 0 over 450 ms.
        msgText.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator inAnimator = XAnimatorTool.setYidong_nos(xxView, -xxView.getWidth(), 0, 450);
                inAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        xxView.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        if (null == xxView.getTag()) {
                            if (null == timeCount) {
                                // 5000 ms in total with 1000 ms ticks. onTick is empty, so only
                                // the end matters.
                                timeCount = new TimeCount(5 * 1000, 1 * 1000);
                            }
                            timeCount.start();
                        }
                    }
                });
                inAnimator.start();
            }
        });
    }

    private View getMsgText(GoodsData data) {
        // The context is cast to VerticalPlayActivity to receive the card's callbacks, so any
        // other host context throws ClassCastException.
        PlayShopView dmView = new PlayShopView(getContext());
        dmView.setOnViewChangeListener((VerticalPlayActivity) getContext());
        dmView.setData(data);
        return dmView;
    }

    /**
     * 延迟收起商品卡片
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
            if (null == xxView.getTag()) {
                // Captured because xxView may point to a newer card before this exit ends.
                final View oldView = xxView;
                AnimatorSet sx = XAnimatorTool.outAnimSx(viewList, oldView, 450);
                sx.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        oldView.setVisibility(INVISIBLE);
                        XAnimatorTool.removeSelfFromParent(oldView);
                        if (null != oldView) {
                            oldView.destroyDrawingCache();
                        }
                        viewList.remove(oldView);
                        // Only the exit of the newest card clears isShow and sends 115. Retiring
                        // an older card because a new one arrived leaves isShow true.
                        if (oldView == xxView) {
                            isShow = false;
                            getListener().onCallback(115);
                        }
                    }
                });
                sx.start();
                // Tagging as soon as the exit starts stops a later setShopData from animating this
                // card out a second time.
                xxView.setTag("clear");
            }
            cancel();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
