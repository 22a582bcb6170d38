/*
 * Parses Markdown into a Spanned on one background thread and applies it to a TextView on the main
 * thread. Each call tags the view with a random ID. A result is applied only if the view still
 * carries that ID and has not been collected.
 */
package com.rendador.yjc.module.talks_ai.view_tool;

import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.Markwon;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarkdownRenderHelper {

    /**
     * A single thread runs parses one at a time, in the order they were submitted.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MarkdownRenderHelper() {
    }

    /**
     * Markdown 解析放后台 + 主线程显示
     */
    public static void render(
            @NonNull Markwon markwon,
            @NonNull TextView textView,
            @NonNull String markdown,
            @Nullable Runnable afterRender
    ) {
        try {
            // 唯一任务 ID，用于识别视图是否已被重新渲染
            final String taskId = UUID.randomUUID().toString();
            // The view's plain tag is taken over as the render ID, so callers must not keep their
            // own tag on it.
            textView.setTag(taskId);

            // A weak reference means a pending parse does not keep a discarded view alive. If the
            // view is gone, the result is dropped.
            final WeakReference<TextView> viewRef = new WeakReference<>(textView);

            EXECUTOR.execute(() -> {
                Spanned result = null;

                try {
                    result = markwon.toMarkdown(markdown);
                } catch (Exception e) {

                }

                final Spanned finalResult = result;

                MAIN.post(() -> {
                    TextView tv = viewRef.get();
                    if (tv == null) return;

                    // 视图已开始新的渲染任务时丢弃旧结果
                    if (!taskId.equals(tv.getTag())) return;

                    if (finalResult != null) {
                        markwon.setParsedMarkdown(tv, finalResult);
                    } else {
                        // If parsing failed, the raw Markdown is shown instead. For empty input, a
                        // fixed apology message is shown.
                        tv.setText(TextUtils.isEmpty(markdown) ? "很抱歉，您的问题小助手还在学习中哦。" : markdown);
                    }

                    // Runs on the main thread, and only when this render was applied, not when it
                    // was superseded.
                    if (afterRender != null) afterRender.run();
                });
            });

        } catch (Exception e) {

            // If scheduling itself throws, the raw text and afterRender are applied at once on the
            // calling thread.
            textView.setText(markdown);
            if (afterRender != null) afterRender.run();
        }
    }

    public static void render(
            @NonNull Markwon markwon,
            @NonNull TextView textView,
            @NonNull String markdown
    ) {
        render(markwon, textView, markdown, null);
    }
}
