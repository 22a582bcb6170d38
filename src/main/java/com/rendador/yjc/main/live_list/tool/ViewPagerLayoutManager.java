/*
 * A linear layout manager that snaps one item per scroll and reports paging events. A
 * PagerSnapHelper does the snapping. When scrolling stops, onScrollStateChanged asks it for the
 * snapped view and reports that page. Child attach and detach events report the first page and the
 * pages leaving the screen. The scrollBy overrides record the latest scroll delta, which release
 * events use to say in which direction a page was left.
 */
package com.rendador.yjc.main.live_list.tool;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that moves one full page at a time, like a pager, and tells its listener when the
 * first page is laid out, when a page is left and when one is settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper;
    private OnViewPagerListener listener;
    /**
     * Set in onAttachedToWindow and null until then; no release is reported before it is set.
     */
    private RecyclerView recyclerView;
    // direction of the last scroll: >= 0 towards the next page
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // attachToRecyclerView throws IllegalStateException if another fling listener is already
        // set, so attaching is skipped in that case.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removed here so that a later re-attach does not register the listener twice.
        view.removeOnChildAttachStateChangeListener(childListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = snapHelper.findSnapView(this);
            if (snapView != null && listener != null) {
                int position = getPosition(snapView);
                // The flag marks the last item: with 10 items, snapping to position 9 passes true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        } else if (listener != null) {
            // Dragging and settling both land here, so this can fire several times in one gesture.
            listener.onPageScroll();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The raw delta is stored, not just its sign; for example, dy 12 gives drift >= 0, and a
        // release then reports true.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // the first page on screen: the list is ready
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null && recyclerView != null) {
                // Reports the direction as drift >= 0, together with the adapter position of the
                // view that is leaving.
                listener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };
}
