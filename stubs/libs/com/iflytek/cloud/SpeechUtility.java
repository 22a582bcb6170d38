/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.SpeechUtility): keeps the set-up parameters (app id);
 * written for this project from the app's calls. No recognizer is present in this build.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
