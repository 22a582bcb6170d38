/*
 * Sends one JSON POST built from a TalkBean and streams the reply back in pieces. The request runs
 * on an OkHttp thread, and each result is re-posted through a main-looper Handler, so
 * StreamCallback methods run on the UI thread in posting order: chunks first, then onCompleted, or
 * onError when the call, the status or the read fails.
 */
package com.rendador.yjc.module.talks_ai.talk_class;

import android.os.Handler;
import android.os.Looper;

import com.rendador.yjc.module.talks_ai.bean.TalkBean;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 流式响应（分块加载）.<br>
 */
public class OkHttpStreamChunkDownloader {
    private static final String TAG = "OkHttpStreamChunk";

    private final OkHttpClient client;
    /**
     * Posts from the network thread queue in order here, so onCompleted, posted after the loop,
     * runs after every chunk.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface StreamCallback {
        void onChunkReceived(String chunk); // 接收到一块数据
        void onCompleted();                 // 全部完成
        void onError(Exception e);          // 出错
    }

    public OkHttpStreamChunkDownloader() {
        this.client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .build();
    }

    public void startStream(TalkBean talkBean, String url, final StreamCallback callback) {
        // Both values pass through String.valueOf and JSONObject.quote, so each is sent as an
        // escaped JSON string and a null becomes the text "null"; e.g. id 7 and keyword a"b give
        // {"id":"7","message":"a\"b"}.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"id\":" + JSONObject.quote(String.valueOf(talkBean.id)) + ",\"message\":" + JSONObject.quote(String.valueOf(talkBean.keyword)) + "}"
        );

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status is reported as an error without reading the body, and closing
                // the response releases the connection.
                if (!response.isSuccessful()) {
                    mainHandler.post(() -> callback.onError(new Exception("HTTP error code: " + response.code())));
                    response.close();
                    return;
                }

                // try-with-resources closes the reader and stream on every exit, including read
                // failures, which reach the catch below as onError.
                try (InputStream inputStream = response.body().byteStream();
                     InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8")) {
                    char[] buffer = new char[1024];
                    int bytesRead;

                    // read returns -1 only at end of stream. Each read hands on up to 1024 decoded
                    // characters as one chunk, in arrival order.
                    while ((bytesRead = reader.read(buffer)) != -1) {
                        String chunk = new String(buffer, 0, bytesRead);
                        mainHandler.post(() -> callback.onChunkReceived(chunk));
                    }

                    mainHandler.post(callback::onCompleted);

                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
