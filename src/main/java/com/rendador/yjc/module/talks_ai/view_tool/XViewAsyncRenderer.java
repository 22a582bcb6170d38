/*
 * Fills a ViewGroup with one child view per list item, building the views on a shared cached
 * thread pool and attaching them on the main thread. Each render call stores a fresh token for its
 * view group, and posted main-thread work first checks that its token is still the latest, so a
 * slower older call cannot overwrite a newer one. A null or empty list hides the group instead.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XViewAsyncRenderer {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /** Latest render call per view group; posted work from older calls is skipped. */
    private static final Map<ViewGroup, Object> latestTokens = Collections.synchronizedMap(new WeakHashMap<>());

    public interface ViewGenerator<T> {
        View generateView(T item, int position);
    }

    public static <T> void render(ViewGroup viewGroup, List<T> listData, ViewGenerator<T> generator) {
        render(viewGroup, listData, 0, generator);
    }

    public static <T> void render(ViewGroup viewGroup, List<T> listData, int maxRow, ViewGenerator<T> generator) {
        Object token = new Object();
        if (viewGroup == null || listData == null || listData.isEmpty()) {
            if (viewGroup != null) {
                latestTokens.put(viewGroup, token);
                mainHandler.post(() -> {
                    if (latestTokens.get(viewGroup) == token) {
                        viewGroup.setVisibility(View.GONE);
                    }
                });
            }
            return;
        }

        latestTokens.put(viewGroup, token);
        viewGroup.setVisibility(View.VISIBLE);
        executor.execute(() -> {
            try {
                // A maxRow of zero or less means no limit; with 10 items and maxRow 3, only the
                // first three views are built.
                int maxSize = (maxRow > 0) ? Math.min(listData.size(), maxRow) : listData.size();
                View[] views = new View[maxSize];

                for (int i = 0; i < maxSize; i++) {
                    // generateView runs on a pool thread. An exception from it is only printed,
                    // and the group keeps its old children.
                    views[i] = generator.generateView(listData.get(i), i);
                }

                mainHandler.post(() -> {
                    if (latestTokens.get(viewGroup) != token) {
                        return;
                    }
                    viewGroup.removeAllViews();
                    for (View view : views) {
                        viewGroup.addView(view);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
