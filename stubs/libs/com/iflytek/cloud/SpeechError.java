/*
 * Replacement of iFlytek MSC (com.iflytek.cloud.SpeechError): an error of the speech stand-in with
 * its code and description; written for this project from the app's calls. No recognizer is present in this build.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    /** The error that every recognizer call of this build reports. */
    static SpeechError noRecognizer() {
        return new SpeechError(ErrorCode.ERROR_NO_RECOGNIZER, "no speech recognizer is present");
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the error code appended when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + " (error code " + errorCode + ")" : description;
    }
}
