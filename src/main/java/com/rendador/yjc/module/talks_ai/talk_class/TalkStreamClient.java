/*
 * Posts one message as JSON and relays the reply line by line to an OnHttpListener on the given
 * activity's UI thread. Blank lines are dropped, each other line is passed on whole, and a line
 * equal to "[DONE]" is signalled separately.
 */
package com.rendador.yjc.module.talks_ai.talk_class;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.rendador.yjc.module.talks_ai.TalkBaseActivity;
import com.rendador.yjc.tools.xx_tool.OnAppListener;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TalkStreamClient {

    /**
     * Built with OkHttp defaults, so the standard timeouts also apply to the streaming read.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().build();


    /**
     * context must be a TalkBaseActivity, since every result is delivered through its
     * runOnUiThread. message is the text sent and url is the endpoint.
     */
    public void startStream(Context context,String message,String url, OnAppListener.OnHttpListener listener) {


        // JSONObject.quote escapes the text and String.valueOf turns null into the word null; e.g.
        // hi"x is sent as { "message": "hi\"x" }.
        String json = "{ \"message\": " + JSONObject.quote(String.valueOf(message)) + " }";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Listener types: 100 carries one line of text, 101 signals "[DONE]", and 102 reports a
        // connection failure, an error status or a read failure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((TalkBaseActivity)context).runOnUiThread(() -> listener.onCallback(102, "连接失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is closed before the failure is posted, because the body is never
                // read on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    ((TalkBaseActivity)context).runOnUiThread(() -> listener.onCallback(102, "失败"));
                    return;
                }
                // No charset is given, so the bytes are decoded with the platform default.
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(response.body().byteStream()))) {
                    try {
                        String line;

                        while ((line = reader.readLine()) != null) {
                            if (!line.trim().isEmpty()) {
                                // Copied into a new local because line is reassigned each pass and
                                // the lambda needs an effectively final value.
                                String text = line;
                                // Reading goes on after "[DONE]", so any later non-blank lines
                                // still arrive as type 100.
                                if (text.equals("[DONE]")) {
                                   ((TalkBaseActivity)context).runOnUiThread(() ->
                                            listener.onCallback(101, "")
                                    );
                                } else {
                                    ((TalkBaseActivity)context).runOnUiThread(() ->
                                            listener.onCallback(100, text)
                                    );


                                }

                            }
                        }
                    } catch (Exception e) {

                        // A read error is logged and reported once as 102, and the outer try still
                        // closes the reader.
                        LogUtils.e(e);

                        ((TalkBaseActivity)context).runOnUiThread(() ->
                                listener.onCallback(102, "失败")
                        );
                    }
                }
            }
        });
    }


}
