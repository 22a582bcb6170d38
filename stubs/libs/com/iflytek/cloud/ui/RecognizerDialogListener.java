/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.ui.RecognizerDialogListener): hears a
 * RecognizerDialog; written for this project from the app's calls. No recognizer is present in this build, so only onError is called.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {
    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
