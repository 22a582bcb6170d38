/*
 * Vertical full-screen list of videos in which only the selected page plays.
 * ViewPagerLayoutManager reports pages through OnViewPagerListener: a release only records its
 * position in dqIndex_low, and a selection sets dqIndex and calls startPlay. startPlay clears the
 * released page, mounts the player from LiveListClass.getVideoFill in the selected page's frame,
 * shows that page's shop panel after a delay, and moves on when playback ends. setLiveList stores
 * the list that httpRequestData hands to the adapter, and clearVideo or detaching stops the
 * player.
 */
package com.rendador.yjc.main.live_list.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevan.live.tools.OnLiveListener;
import com.gardevan.live.view.replay.NewVideoView;
import com.rendador.yjc.R;
import com.rendador.yjc.bean.live_list.LiveListBean;
import com.rendador.yjc.main.live_list.LiveXListAdapter;
import com.rendador.yjc.main.live_list.tool.LiveListClass;
import com.rendador.yjc.main.live_list.tool.OnViewPagerListener;
import com.rendador.yjc.main.live_list.tool.ViewPagerLayoutManager;
import com.rendador.yjc.tools.xx_tool.ListUtils;
import com.rendador.yjc.tools.xx_tool.OnAppListener;
import com.rendador.yjc.tools.xx_tool.xxbase.BaseLitsViewGroup;
import com.rendador.yjc.tools.xx_tool.xxbase.XXDialogPop;

import java.util.ArrayList;
import java.util.List;

public class LiveXListView extends BaseLitsViewGroup {
    /**
     * Lets only the first onInitComplete start page 0; it is set back to true before jumping to
     * the top, so the next onInitComplete starts page 0 again.
     */
    private boolean isUp = true;
    private List<LiveListBean> list;
    /**
     * Stays -1 until the first page is played.
     */
    private int dqIndex = -1;//当前播放
    /**
     * Last released page, cleared at the next startPlay; -1 until the first release.
     */
    private int dqIndex_low = -1;
    private ViewPagerLayoutManager layoutManager;
    public NewVideoView dq_view;

    public LiveXListView(@NonNull Context context) {
        super(context);
    }

    public LiveXListView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveXListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveXListView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new LiveXListAdapter(new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        // Kept in a field because AdapterListener attaches the pager listener to this same
        // manager.
        layoutManager = new ViewPagerLayoutManager(getContext(),
                OrientationHelper.VERTICAL, false);
        return layoutManager;
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    public void AdapterListener() {
        super.AdapterListener();
        //切换滑动
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                LogUtils.e("OnPagerListener---onInitComplete--初始化完成");
                if (isUp) {
                    isUp = false;
                    dqIndex = 0;
                    startPlay();
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.e("OnPagerListener---onPageRelease--" + position + "-----" + isNext);
                // Only the position is recorded here; clearing that page waits until startPlay so
                // it happens right before the next video is mounted.
                dqIndex_low = position;
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                LogUtils.e("OnPagerListener---onPageSelected--" + position + "/" + dqIndex + "-----" + isBottom);
                // Selecting the page that is already current returns early, so the running video
                // is not restarted.
                if (dqIndex == position) return;
                dqIndex = position;
                startPlay();
            }

            @Override
            public void onPageScroll() {
            }
        });
    }

    /**
     * Order matters: stop the old player, clear the released page, then mount and play in the
     * current page. Any exception, such as dqIndex being out of range, is caught at the end and
     * only logged, so nothing plays.
     */
    private void startPlay() {
        try {
            if (dq_view != null)
                dq_view.clearPlay();
            //清除下面
            if (getFrameView(dqIndex_low) != null) {
                getFrameView(dqIndex_low).removeAllViews();
            }
            if (getShopView(dqIndex_low) != null) {
                getShopView(dqIndex_low).hide();
            }
            //播放视频
            LiveListBean live = (LiveListBean) getAdapter().getData().get(dqIndex);
            FrameLayout frameLayout = getFrameView(dqIndex);
            // The player returned by getVideoFill is first detached from any old parent, because a
            // view can be added to only one parent.
            LiveListClass.removeViewFormParent(LiveListClass.getVideoFill(getContext(), false));
            frameLayout.removeAllViews();
            dq_view = LiveListClass.getVideoFill(getContext(), false);
            dq_view.setData(live.video_url);
            dq_view.setScreenImg(R.drawable.icon_live_shop);
            dq_view.setIsLoop(false);
            frameLayout.addView(dq_view);
            dq_view.play();
            //处理参数
            LiveShopView liveShopView = getShopView(dqIndex);
            // The panel appears 500 ms after play starts; the Runnable keeps the panel of the page
            // that was current when it was posted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    liveShopView.show();
                }
            }, 500);
            //增加点击
            dq_view.getScreen().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveShopView.stateShow();
                }
            });
            dq_view.setOnLiveViewChangeListener(new OnLiveListener.OnLiveViewChangeListener() {
                @Override
                public void onLiveCallback(int code, Object... o) {
                    // Only this completion code is handled; every other callback code is ignored.
                    if (code == 2006) {//播放结束
                        // With 5 items, dqIndex 4 gives 4 <= 4 and opens the dialog; dqIndex 2
                        // scrolls smoothly to 3 and relies on the layout manager to report the new
                        // page.
                        if (list.size() - 1 <= dqIndex) {//最后
                            new XXDialogPop(getContext()).setDialog("已为您播放全部视频，是否从头观看？", "退出播放", "从头播放",
                                    new OnAppListener.OnViewChangeListener() {
                                        @Override
                                        public void onCallback(int code, Object... o) {
                                            ((Activity) getContext()).onBackPressed();
                                        }
                                    }, new OnAppListener.OnViewChangeListener() {
                                        @Override
                                        public void onCallback(int code, Object... o) {
                                            // With one item dqIndex is already 0, so scrolling to
                                            // 0 would hit the early return in onPageSelected; the
                                            // player is restarted in place instead.
                                            if (list.size() == 1) {//只有一个直播
                                                dq_view.play();
                                            } else {
                                                isUp = true;
                                                getRecycler().scrollToPosition(0);
                                            }
                                        }
                                    }).show();
                            LogUtils.e("播放结束");
                        } else//其他  直接下一条
                            getRecycler().smoothScrollToPosition(dqIndex + 1);
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private NewVideoView getLiveView(int position) {
        NewVideoView video_view;
        try {
            View view = getAdapter().getViewByPosition(getRecycler(), position, R.id.re_live);
            video_view = ((NewVideoView) view);
            if (video_view != null)
                video_view.setIsLoop(false);
        } catch (Exception e) {
            LogUtils.e(e);
            video_view = new NewVideoView(getContext());
        }
        return video_view;
    }

    //获取下面的view
    private FrameLayout getFrameView(int position) {
        FrameLayout par = null;
        try {
            View view = getAdapter().getViewByPosition(getRecycler(), position, R.id.re_live_fragment);
            par = ((FrameLayout) view);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return par;
    }

    //购物车
    private LiveShopView getShopView(int position) {
        // When the lookup throws, a new LiveShopView that is not attached to anything is returned,
        // so hide or show calls on it change nothing on screen.
        LiveShopView shopView;
        try {
            View view = getAdapter().getViewByPosition(getRecycler(), position, R.id.re_shop_view);
            shopView = ((LiveShopView) view);
        } catch (Exception e) {
            LogUtils.e(e);
            shopView = new LiveShopView(getContext());
        }
        return shopView;
    }

    /**
     * The stored list is read by httpRequestData and by the last-item check when playback ends.
     */
    public void setLiveList(List<LiveListBean> list) {
        this.list = list;
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping the player and dropping the reference keeps a detached list from going on
        // playing.
        super.onDetachedFromWindow();
        try {
            if (dq_view != null) {
                dq_view.clearPlay();
                dq_view = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Does the same cleanup as detaching, for callers that must stop playback while the view stays
     * attached.
     */
    public void clearVideo() {
        try {
            if (dq_view != null) {
                dq_view.clearPlay();
                dq_view = null;
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void httpRequestData(int page) {
        try {
            // The page number is not used: the whole list is submitted at once, and an empty or
            // null list makes no request at all.
            if (ListUtils.isEmpty(list)) return;
            simpleRequestData(list, 0, 0);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected boolean isErr() {
        return false;
    }
}
