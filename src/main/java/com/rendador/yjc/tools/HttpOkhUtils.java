/*
 * Downloads a URL to a local file with OkHttp through one shared singleton and reports start, byte
 * progress, completion and failure to a DownCall. download first passes the URL through serverUrl.
 * When the shop.server system property is set, serverUrl keeps the path and query of shop-domain
 * URLs but replaces their scheme, host and port with that server. startLoad runs on the caller's
 * thread. The body is then streamed to disk on OkHttp's thread, and every later callback is posted
 * to the main looper through the shared Handler.
 */
package com.rendador.yjc.tools;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: 回调都在主线程
 * 设了系统属性 shop.server 时, 商城域名 (*.shop.example) 的地址改发到该服务器
 */
public class HttpOkhUtils {

    /**
     * Double-checked lazy singleton; volatile stops the unsynchronized null check from seeing a
     * half-built instance.
     */
    private static volatile HttpOkhUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HttpOkhUtils getInstance() {
        if (instance == null) {
            synchronized (HttpOkhUtils.class) {
                if (instance == null) instance = new HttpOkhUtils();
            }
        }
        return instance;
    }

    public interface DownCall {
        void startLoad();

        void onProgress(int mProgress, int mTotal);

        void onComplete();

        void onFail();
    }

    public void download(String url, String filePath, DownCall call) {
        Request request;
        try {
            // Builder.url throws on a malformed URL, and that case reports onFail without
            // startLoad ever being called.
            request = new Request.Builder().url(serverUrl(url)).build();
        } catch (Exception e) {
            handler.post(call::onFail);
            return;
        }
        call.startLoad();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handler.post(call::onFail);
            }

            @Override
            public void onResponse(Call c, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    handler.post(call::onFail);
                    return;
                }
                File file = new File(filePath);
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // contentLength returns -1 when the length is unknown, and that -1 then reaches
                // onProgress as total.
                final int total = (int) body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    int sum = 0;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        // Each posted lambda gets its own effectively final copy, so it reports
                        // the byte count at its chunk, e.g. 8192 and then 16384.
                        final int progress = sum;
                        handler.post(() -> call.onProgress(progress, total));
                    }
                    out.flush();
                    handler.post(call::onComplete);
                } catch (Exception e) {
                    handler.post(call::onFail);
                } finally {
                    // Runs on success and on a failed copy, so the response is closed exactly once
                    // after the status check.
                    response.close();
                }
            }
        });
    }

    private static String serverUrl(String url) {
        String server = System.getProperty("shop.server");
        if (TextUtils.isEmpty(server)) return url;
        try {
            URI u = URI.create(url);
            if (u.getHost() == null || !u.getHost().endsWith("shop.example")) return url;
            String rest = u.getRawPath() + (u.getRawQuery() != null ? "?" + u.getRawQuery() : "");
            return server.replaceAll("/+$", "") + rest;
        } catch (Exception e) {
            return url;
        }
    }
}
