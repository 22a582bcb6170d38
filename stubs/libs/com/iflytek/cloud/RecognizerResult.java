/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.RecognizerResult): one recognition result as JSON
 * text; written for this project from the app's calls. No recognizer is present in this build, so none is ever delivered.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
