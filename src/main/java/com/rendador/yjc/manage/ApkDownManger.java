/*
 * Downloads an APK through XUpdate into a cache folder and reports progress to an IDownBack
 * listener. startDown first empties the folder with the recursive delete helpers, then starts the
 * download. The download callbacks update the shared state field (1 started, 2 done, 3 failed) and
 * post each report to the handler, so the listener runs on the handler's thread. After state 2,
 * getSavePath returns the downloaded file's path.
 */
package com.rendador.yjc.manage;

import android.content.Context;
import android.os.Handler;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class ApkDownManger {
    private Context context;
    private String downPath;
    private String savePath;
    private String apkPath;
    private int state = 0;
    /**
     * Bound to the Looper of the thread that builds this object, so construct it on the main
     * thread or another Looper thread for the listener calls to land there.
     */
    private Handler handler = new Handler();

    public ApkDownManger(Context context, String downPath, String savePath) {
        this.context = context;
        this.downPath = downPath;
        this.savePath = savePath;
    }

    public int getState() {
        return state;
    }

    public String getSavePath() {
        // Returns the path of the finished download, not savePath; it stays null until onCompleted
        // has run.
        return apkPath;
    }

    public void startDown(IDownBack downBack) {
        delAllFile(savePath);// 删除文件夹里面的所有文件
        state = 1;
        // This first report runs directly on the caller's thread, before any download callback.
        downBack.onBack(state, 0);
        XUpdate.newBuild(context)
                .apkCacheDir(savePath)//设置存储下载文件的缓存文件夹
                .build()
                .download(downPath, new OnFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float p, long tota) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is truncated to an int, so 42.7 is reported as 42;
                                // state is read when the runnable runs, not when it is posted.
                                downBack.onBack(state, (int) p);
                            }
                        });
                    }

                    @Override
                    public boolean onCompleted(File file) {
                        state = 2;
                        apkPath = file.getPath();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downBack.onBack(state, 0);
                            }
                        });
                        return false;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        state = 3;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                downBack.onBack(state, 0);
                            }
                        });
                    }
                });
    }

    /**
     * Deletes the files and subfolders inside path but keeps path itself; a missing path or a
     * plain file is left alone.
     */
    public void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // The subfolder is emptied first, since File.delete only removes empty
                // directories.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
            }
        }
    }

    public void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); // 删除完里面所有内容
            java.io.File myFilePath = new java.io.File(folderPath);
            myFilePath.delete(); // 删除空文件夹

        } catch (Exception e) {
            System.out.println("删除文件夹操作出错");
            e.printStackTrace();

        }
    }

    public interface IDownBack {
        void onBack(int state, int progress);
    }
}
