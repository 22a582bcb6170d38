/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.ui.RecognizerDialog): written for this project from the app's calls. No recognizer is present in this build, so set-up reports
 * ErrorCode.ERROR_NO_RECOGNIZER to the InitListener and show() answers through the listener's
 * onError with a SpeechError saying so, instead of opening a listening dialog. Callbacks run on the
 * main thread after the call returns.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.ERROR_NO_RECOGNIZER);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new SpeechError(ErrorCode.ERROR_NO_RECOGNIZER, "no speech recognizer is present"));
                }
            }
        });
    }
}
