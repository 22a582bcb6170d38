/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.InitListener): told the result code of setting up a
 * recognizer; written for this project from the app's calls. No recognizer is present in this build, so the code is never SUCCESS.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
