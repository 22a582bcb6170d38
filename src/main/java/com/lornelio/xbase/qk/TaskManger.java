package com.lornelio.xbase.qk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lornelio.xbase.qk.cookie.CookieStoreManger;
import com.lornelio.xbase.qk.impi.DataProcessor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Holds what every request shares: the OkHttp client, the Gson that parses the answers, the
 * app's DataProcessor and the main-thread handler the answers are delivered on.
 */
public class TaskManger {

    /** System property that points every request at another server, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "shop.server";

    private static OkHttpClient client;
    private static Gson gson;
    private static DataProcessor dataProcessor;
    private static Handler mainHandler;

    /**
     * A null client or gson means the default one: a client that keeps cookies through
     * CookieStoreManger (when it was initialised), and a Gson that also reads true/false into whole numbers.
     */
    public static void init(OkHttpClient okHttpClient, DataProcessor processor, Gson gs) {
        client = okHttpClient;
        dataProcessor = processor;
        gson = gs;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            if (CookieStoreManger.getInstance() != null) {
                builder.cookieJar(CookieStoreManger.getInstance());
            }
            client = builder.build();
        }
        return client;
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().registerTypeAdapter(int.class, WHOLE).registerTypeAdapter(Integer.class, WHOLE).create();
        }
        return gson;
    }

    /** Whole numbers, also from true/false as 1/0: the shop answers some flags (a coupon's `receive`) as booleans,
     *  which some screens read as numbers and others as booleans. */
    private static final TypeAdapter<Integer> WHOLE = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(value);
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (in.peek() == JsonToken.BOOLEAN) return in.nextBoolean() ? 1 : 0;
            try {
                return in.nextInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    };

    public static DataProcessor getDataProcessor() {
        return dataProcessor;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler().post(runnable);
    }

    public static void runOnMain(Runnable runnable, long delayMillis) {
        mainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * The URL a request really goes to. When the system property shop.server is set (e.g.
     * http://127.0.0.1:8080) its scheme, host and port replace those of url, and path and query
     * are kept; unset, or for a url that is not http(s), url is returned as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) return url;
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        if (target == null || base == null) return url;
        return target.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }
}
