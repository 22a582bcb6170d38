/*
 * Describes one HTTP request that callers fill through the setters and put, then send with submit.
 * submit runs onStart and the DataProcessor's sendProcess on the calling thread, builds an OkHttp
 * Request and enqueues it on TaskManger's shared client. Every outcome is posted to the main
 * thread through TaskManger.runOnMain, where the processor sees it before the RequestBack. Tagged
 * requests share the static TAGGED map: each submit stores a new token under its tag, and sending
 * and every delivery first check that this token is still the stored one.
 */
package com.lornelio.xbase.qk.model;

import android.util.Log;

import com.lornelio.xbase.qk.TaskManger;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.DataProcessor;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request: method, URL, parameters, headers and how the parameters travel.
 * <ul>
 * <li>GET and DELETE send the parameters in the query string.</li>
 * <li>POST and PUT send them as a form (application/x-www-form-urlencoded), or as one JSON object
 * with ContentType.json. A File value (or a list of files) turns the form into multipart/form-data,
 * one part per file under the key as given.</li>
 * <li>In the query string and the form a list of plain values repeats its key once per element;
 * any other object (a bean, a list of beans, a map) is sent as its JSON text. Null values are
 * left out.</li>
 * </ul>
 * The URL goes through TaskManger.serverUrl, so the shop.server property can redirect it.
 */
public class CommonModel implements NetApi {

    private static final String TAG = "CommonModel";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    public enum Method {GET, POST, PUT, DELETE}

    public enum ContentType {form, json}

    /** Pending requests by tag (see setTag). */
    private static final Map<String, Object> TAGGED = new HashMap<>();

    private Method method = Method.GET;
    private ContentType contentType = ContentType.form;
    private String url;
    /** Created by the first put, so it stays null for a request without parameters. */
    private HashMap<String, Object> parameter_obj;
    /**
     * Insertion order is kept; a second putHeader with the same key replaces the value.
     */
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private String tag;
    private long tagDelay;

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void put(String key, Object value) {
        // A repeated key keeps its first position in the map but takes the new value; a null value
        // is stored but later left out of query and form.
        if (parameter_obj == null) parameter_obj = new LinkedHashMap<>();
        parameter_obj.put(key, value);
    }

    public HashMap<String, Object> getParameter_obj() {
        return parameter_obj;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Requests with the same tag replace each other: this one waits delayMillis before it is sent,
     * and a later one with the same tag submitted meanwhile drops it (its onSuccess/onFailed are
     * never called), also when it is already on the way. Meant for requests fired while the user
     * types.
     */
    public void setTag(String tag, long delayMillis) {
        // A null tag turns the replacing off; with a tag, even a delay of 0 goes through the main
        // looper first.
        this.tag = tag;
        this.tagDelay = delayMillis;
    }

    @Override
    public <T> void submit(final RequestBack<T> back) {
        back.onStart();
        final DataProcessor processor = TaskManger.getDataProcessor();
        // sendProcess runs before buildRequest so the parameters and headers it adds become part
        // of the request.
        if (processor != null) processor.sendProcess(this);

        final Request request;
        try {
            // A URL OkHttp cannot parse, or a parameter Gson cannot write, throws here as a
            // RuntimeException; the error is then posted to the main thread like every other
            // outcome.
            request = buildRequest();
        } catch (RuntimeException e) {
            Log.e(TAG, "bad request " + url, e);
            final ERR err = new ERR(-1, "请求参数错误");
            TaskManger.runOnMain(() -> deliverError(processor, back, err));
            return;
        }
        if (tag == null) {
            // Untagged requests pass a null token, which isCurrent always accepts.
            send(request, back, processor, null);
            return;
        }
        // A fresh object per submit, compared by identity. E.g. with a 300 ms delay, typing a then
        // ab stores token A, then B, under the same tag; when A's runnable fires TAGGED holds B,
        // so A is not sent and only B goes out.
        final Object token = new Object();
        synchronized (TAGGED) {
            TAGGED.put(tag, token);
        }
        TaskManger.runOnMain(() -> {
            // The check runs after the delay, on the main thread, which is also where the call is
            // enqueued.
            if (isCurrent(token)) send(request, back, processor, token);
        }, tagDelay);
    }

    private boolean isCurrent(Object token) {
        if (token == null) return true;
        synchronized (TAGGED) {
            return TAGGED.get(tag) == token;
        }
    }

    private <T> void send(Request request, final RequestBack<T> back, final DataProcessor processor, final Object token) {
        // OkHttp calls these callbacks on its own threads, so every delivery below goes through
        // runOnMain.
        TaskManger.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "request failed " + call.request().url(), e);
                final ERR err = new ERR(-1, "网络连接失败，请检查网络");
                TaskManger.runOnMain(() -> {
                    if (isCurrent(token)) deliverError(processor, back, err);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                final int code = response.code();
                try {
                    // The body is read completely and the response closed in finally, also when
                    // reading fails.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported like a lost connection, with code -1.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // Anything outside 2xx becomes an ERR with the HTTP status, e.g. 404 gives code
                // 404 with the status in the message; the body read above is dropped.
                if (!response.isSuccessful()) {
                    Log.w(TAG, "HTTP " + code + " " + call.request().url());
                    final ERR err = new ERR(code, "服务器错误(" + code + ")");
                    TaskManger.runOnMain(() -> {
                        if (isCurrent(token)) deliverError(processor, back, err);
                    });
                    return;
                }
                Object parsed;
                try {
                    Type type = back.getDataType();
                    // A RequestBack<String> gets the raw body unparsed; other types go through
                    // TaskManger's Gson, which returns null for an empty body.
                    parsed = type == String.class ? body : TaskManger.getGson().fromJson(body, type);
                } catch (RuntimeException e) {
                    Log.w(TAG, "unreadable answer " + call.request().url() + ": " + body, e);
                    parsed = null;
                }
                // Both a Gson exception and a null result end up here as code -1.
                if (parsed == null) {
                    final ERR err = new ERR(-1, "数据解析失败");
                    TaskManger.runOnMain(() -> {
                        if (isCurrent(token)) deliverError(processor, back, err);
                    });
                    return;
                }
                final Object data = parsed;
                TaskManger.runOnMain(() -> {
                    // Checked again on the main thread, since a newer submit with the same tag may
                    // have come in while the answer travelled.
                    if (!isCurrent(token)) return;
                    // When onReceive returns true, neither onSuccess nor onFailed of this
                    // RequestBack runs.
                    if (processor != null && processor.onReceive(body, data)) return;
                    // The cast matches because data was parsed into back's own type argument.
                    @SuppressWarnings("unchecked") T t = (T) data;
                    back.onSuccess(t);
                });
            }
        });
    }

    private static void deliverError(DataProcessor processor, RequestBack<?> back, ERR err) {
        // The processor hears about each error before the RequestBack does.
        if (processor != null) processor.onErr(err);
        back.onFailed(err);
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            // Headers with a null key or value are skipped; header replaces an earlier value of
            // the same name.
            if (h.getKey() != null && h.getValue() != null) builder.header(h.getKey(), h.getValue());
        }
        String target = TaskManger.serverUrl(url);
        if (method == Method.GET || method == Method.DELETE) {
            // Parameters are appended after any query already in the URL.
            HttpUrl.Builder urlBuilder = HttpUrl.get(target).newBuilder();
            if (parameter_obj != null) {
                for (Map.Entry<String, Object> e : parameter_obj.entrySet()) {
                    addValues(e.getKey(), e.getValue(), urlBuilder::addQueryParameter);
                }
            }
            builder.url(urlBuilder.build());
            if (method == Method.GET) builder.get();
            else builder.delete();
        } else {
            builder.url(target);
            RequestBody body = buildBody();
            if (method == Method.POST) builder.post(body);
            else builder.put(body);
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (contentType == ContentType.json) {
            // This branch skips the file check and sends the whole map as one object, or {} when
            // nothing was put.
            String json = parameter_obj == null ? "{}" : TaskManger.getGson().toJson(parameter_obj);
            return RequestBody.create(JSON, json);
        }
        if (hasFile()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : parameter_obj.entrySet()) {
                final String key = e.getKey();
                Object value = e.getValue();
                if (value instanceof File) {
                    addFile(multipart, key, (File) value);
                } else if (value instanceof Collection && isFileList((Collection<?>) value)) {
                    for (Object f : (Collection<?>) value) addFile(multipart, key, (File) f);
                } else {
                    addValues(key, value, multipart::addFormDataPart);
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (parameter_obj != null) {
            for (Map.Entry<String, Object> e : parameter_obj.entrySet()) {
                addValues(e.getKey(), e.getValue(), form::add);
            }
        }
        return form.build();
    }

    /**
     * Lets addValues write into a query builder, a form or a multipart body alike.
     */
    private interface Pair {
        void add(String key, String value);
    }

    private static void addValues(String key, Object value, Pair out) {
        if (value == null) return;
        // E.g. put("ids", [1, 2]) adds ids=1 and ids=2, skipping null elements; a list holding a
        // bean, or a map, is sent once as its JSON text.
        if (value instanceof Collection && isPlainList((Collection<?>) value)) {
            for (Object v : (Collection<?>) value) {
                if (v != null) out.add(key, String.valueOf(v));
            }
        } else if (isPlain(value)) {
            out.add(key, String.valueOf(value));
        } else {
            out.add(key, TaskManger.getGson().toJson(value));
        }
    }

    private static boolean isPlain(Object v) {
        return v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Character || v instanceof Enum;
    }

    private static boolean isPlainList(Collection<?> list) {
        for (Object v : list) {
            if (v != null && !isPlain(v)) return false;
        }
        return true;
    }

    private static boolean isFileList(Collection<?> list) {
        if (list.isEmpty()) return false;
        // A null element fails the instanceof test, so such a list is not a file list.
        for (Object v : list) {
            if (!(v instanceof File)) return false;
        }
        return true;
    }

    private boolean hasFile() {
        if (parameter_obj == null) return false;
        for (Object v : parameter_obj.values()) {
            if (v instanceof File) return true;
            if (v instanceof Collection && isFileList((Collection<?>) v)) return true;
        }
        return false;
    }

    private static void addFile(MultipartBody.Builder multipart, String key, File file) {
        // The part's file name is the file's own name; the file is read only when the body is
        // written, so an unreadable file surfaces through onFailure.
        multipart.addFormDataPart(key, file.getName(), RequestBody.create(FILE, file));
    }
}
