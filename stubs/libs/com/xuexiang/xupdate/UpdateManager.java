/*
 * Replacement of XUpdate (com.xuexiang.xupdate.UpdateManager): downloads a file into the apk cache
 * folder through the IUpdateHttpService set on XUpdate.get(); written for this project from the
 * app's calls.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class UpdateManager {

    private final String apkCacheDir;

    private UpdateManager(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
    }

    /** Downloads url into the apk cache folder under the last segment of its path. */
    public void download(String url, final OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().updateHttpService;
        if (service == null) {
            listener.onError(new IllegalStateException("XUpdate has no IUpdateHttpService; set one before downloading"));
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || fileName.length() == 0) {
            fileName = "update.apk";
        }
        service.download(url, apkCacheDir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                listener.onCompleted(file);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        /** Folder the downloaded file goes to (default: the app's cache folder). */
        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public UpdateManager build() {
            String dir = apkCacheDir;
            if (dir == null || dir.length() == 0) {
                dir = context.getCacheDir().getPath();
            }
            return new UpdateManager(dir);
        }
    }
}
