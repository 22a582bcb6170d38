/*
 * Downloads an update file over OkHttp on behalf of the XUpdate IUpdateHttpService interface.
 * download reports onStart at once, then enqueues a GET for the address built by
 * TaskManger.serverUrl. On response it streams the body into path/fileName in 2048-byte chunks,
 * reporting progress whenever the length is known. Non-2xx statuses and read or write errors go to
 * onError, and a completed copy goes to onSuccess with the file.
 */
package com.rendador.yjc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.xbase.qk.TaskManger;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OKHttpUpdateHttpService extends Service implements IUpdateHttpService {
    public OKHttpUpdateHttpService() {
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull Callback callBack) {

    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull DownloadCallback callBack) {
        // onStart fires on the calling thread before the request is queued, so it is reported even
        // if the request then fails.
        callBack.onStart();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().get().url(TaskManger.serverUrl(url)).build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call asynchronously, so every callback call after onStart happens on an
        // OkHttp worker thread, not the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("moer", "onFailure: ");
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File file = new File(path + File.separator + fileName);
                // Missing parent folders are created before the status check, so they exist even
                // when the download then fails.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (response == null) return;
                // A non-2xx status closes the response and reports an IOException carrying the
                // code, e.g. "HTTP 404"; no output stream is opened in that case.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    callBack.onError(new IOException("HTTP " + code));
                    return;
                }
                //当前请求总字节长度
                long total = response.body().contentLength();
                InputStream inputStream = response.body().byteStream();
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file);
                    byte[] bytes = new byte[2048];
                    int length;
                    long sum = 0;
                    while (true) {
                        //字节流读取 每次读取2048字节
                        length = inputStream.read(bytes);
                        //无数据 终止循环
                        if (-1 == length) {
                            break;
                        }
                        fileOutputStream.write(bytes, 0, length);
                        fileOutputStream.flush();
                        // contentLength is -1 when the size is unknown, so progress is reported
                        // only for a positive total, which also keeps the division away from zero.
                        // Example: with a total of 10000 and 2048 bytes written, sum * 100 / total
                        // is 204800 / 10000 = 20 percent. sum is a long, so sum * 100 does not
                        // overflow on large files.
                        if (total > 0) {
                            sum += length;
                            //已下载字节数 / 总字节数 * 100 = 百分比
                            int percent = (int) (sum * 100 / total);
                            callBack.onProgress(percent, total);
                        }
                    }
                    //下面关闭流
                    fileOutputStream.close();
                    inputStream.close();
                } catch (IOException e) {
                    // On a read or write error, the output stream and the response are closed
                    // before onError receives the exception, and onSuccess is skipped.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    response.close();
                    callBack.onError(e);
                    return;
                }
                //回调下载成功（文件）
                callBack.onSuccess(file);
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {

    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
