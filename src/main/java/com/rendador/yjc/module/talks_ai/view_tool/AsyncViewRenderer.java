/*
 * Builds one child view per list item on a background pool, then shows them in a container on the
 * main thread, capped at a fixed count with an expand/collapse toggle. Each render stores a fresh
 * token for its container in a shared weak map. Results whose token is no longer current are
 * dropped, so only the newest render for a container is applied. The toggle callbacks reuse the
 * already built view list rather than calling the generator again.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendador.yjc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncViewRenderer {

    /**
     * A cached pool starts a thread when none is idle, so renders for different containers can run
     * at the same time.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the newest render token per container. Weak keys let a container be collected once
     * nothing else holds it, and the synchronized wrapper allows access from worker threads.
     */
    private static final Map<ViewGroup, Object> latestRender = Collections.synchronizedMap(new WeakHashMap<>());

    public interface ViewGenerator<T> {
        View generateView(T item, int position);
    }

    public interface ExpandListener {
        void onExpand();
        void onCollapse();
    }

    public static <T> void render(
            Context context,
            ViewGroup container,
            List<T> dataList,
            int maxShowCount,
            ExpandListener expandListener,
            ViewGenerator<T> viewGenerator
    ) {
        // For unusable input a fresh token still replaces any pending one, so an earlier render
        // still running cannot later show stale items in a container that is now hidden.
        if (context == null || container == null
                || dataList == null || dataList.isEmpty()
                || viewGenerator == null) {

            if (container != null) {
                latestRender.put(container, new Object());
                handler.post(() -> {
                    container.setVisibility(View.GONE);
                });
            }
            return;
        }

        // An identity token: the check on the main thread compares references, so each call counts
        // as a new render even when the data is equal.
        final Object renderToken = new Object();
        latestRender.put(container, renderToken);

        // 后台线程创建View
        executor.execute(() -> {
            List<View> viewList = new ArrayList<>();

            for (int i = 0; i < dataList.size(); i++) {

                View view = viewGenerator.generateView(dataList.get(i), i);
                // Null views are skipped, so viewList can be shorter than dataList. The cap and
                // the toggle go by built views, not by data items.
                if (view != null) viewList.add(view);
            }

            handler.post(() -> {
                // A newer render, or a call with unusable input, has put a different token since
                // this one started, so this result is discarded.
                if (latestRender.get(container) != renderToken) return;
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();

                // Example: maxShowCount 3 with 5 built views shows views 0–2 plus an expand
                // toggle. With 3 views, all are shown and no toggle is added.
                int showCount = Math.min(maxShowCount, viewList.size());
                for (int i = 0; i < showCount; i++) {
                    container.addView(viewList.get(i));
                }

                if (viewList.size() > maxShowCount) {
                    View expandView = createToggleView(container.getContext(), true, () -> expand(container, viewList, expandListener, maxShowCount));
                    container.addView(expandView);
                }
            });
        });
    }

    /**
     * Posted to the main handler even though clicks already arrive there, so the swap runs after
     * the current click dispatch finishes.
     */
    private static void expand(ViewGroup container, List<View> allViews, ExpandListener listener, int maxShowCount) {
        handler.post(() -> {
            // Children must be detached before being added again, since a view that still has a
            // parent cannot be added to another parent.
            container.removeAllViews();
            for (View v : allViews) container.addView(v);

            // 添加收起按钮
            View collapseView = createToggleView(container.getContext(), false, () -> collapse(container, allViews, listener, maxShowCount));
            container.addView(collapseView);

            if (listener != null) listener.onExpand();
        });
    }

    private static void collapse(ViewGroup container, List<View> allViews, ExpandListener listener, int maxShowCount) {
        handler.post(() -> {
            container.removeAllViews();
            int showCount = Math.min(maxShowCount, allViews.size());
            for (int i = 0; i < showCount; i++) container.addView(allViews.get(i));

            // 添加展开按钮
            View expandView = createToggleView(container.getContext(), true, () -> expand(container, allViews, listener, maxShowCount));
            container.addView(expandView);

            if (listener != null) listener.onCollapse();
        });
    }

    /**
     * Inflated with no root, so layout params come from addView. When isExpandNeeded is true, the
     * toggle shows the expand label with the arrow at 0°. When false, it shows the collapse label
     * with the arrow turned 180°.
     */
    private static View createToggleView(Context context, boolean isExpandNeeded, Runnable action) {
        View toggleView = View.inflate(context, R.layout.simple_async_cti_lyout, null);

        TextView tv = toggleView.findViewById(R.id.toggle_text);
        ImageView arrow = toggleView.findViewById(R.id.toggle_arrow);
        tv.setText(isExpandNeeded ? "展开更多" : "收起");
        arrow.setRotation(isExpandNeeded ? 0f : 180f);

        toggleView.setOnClickListener(v -> action.run());
        return toggleView;
    }
}
