/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.ErrorCode): result codes of the speech stand-in;
 * written for this project from the app's calls. No recognizer is present in this build.
 */
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** Given by every init, listen and dialog call: no speech recognizer is present. */
    public static final int ERROR_NO_RECOGNIZER = 21001;

    private ErrorCode() {
    }
}
