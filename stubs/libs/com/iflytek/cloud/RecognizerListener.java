/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.RecognizerListener): hears a SpeechRecognizer's
 * listening; written for this project from the app's calls. No recognizer is present in this build, so only onError is called.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
