/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.SpeechRecognizer): written for this project from the app's calls. No recognizer is present in this build, so set-up reports
 * ErrorCode.ERROR_NO_RECOGNIZER to the InitListener and every startListening ends in onError with a
 * SpeechError saying so. Callbacks run on the main thread after the call returns.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.ERROR_NO_RECOGNIZER);
                }
            });
        }
        return recognizer;
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    /** Returns ERROR_NO_RECOGNIZER and tells the listener through onError. */
    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(SpeechError.noRecognizer());
                }
            });
        }
        return ErrorCode.ERROR_NO_RECOGNIZER;
    }

    /** Drops the answers not yet delivered. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        cancel();
        params.clear();
    }
}
