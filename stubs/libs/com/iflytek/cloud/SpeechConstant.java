/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.SpeechConstant): names of recognizer parameters;
 * written for this project from the app's calls. No recognizer is present in this build.
 */
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_PTT = "asr_ptt";

    private SpeechConstant() {
    }
}
