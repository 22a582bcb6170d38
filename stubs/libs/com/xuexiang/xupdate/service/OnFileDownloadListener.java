/*
 * Replacement of XUpdate (com.xuexiang.xupdate.service.OnFileDownloadListener): hears how a file
 * download started by UpdateManager.download goes; written for this project from the app's calls.
 */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** Progress as the IUpdateHttpService reports it, and the total bytes. */
    void onProgress(float progress, long total);

    /** The downloaded file; the answer (whether to install it) is not acted on here. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
