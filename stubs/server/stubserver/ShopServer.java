/*
 * Replacement of the app's shop server (www.shop.example, live.shop.example:10880, files.shop.example,
 * track.shop.example:6959), for the start harness and the tests. No such server can be had, so this
 * small one answers the paths the app's jobs call, in the envelopes the app reads (ResponseData:
 * code "000000" on success, message, content; the files server's code "200"; the logistics
 * server's own body; the AI assistant's plain-text stream), and does the work on its own state: a
 * seed catalogue read from stubs/server/seed.json (relative to the working directory), and users,
 * tokens, SMS codes, carts, addresses, orders, wallet balance and points held in memory. A path that needs a login answers
 * code 200003 to a missing or unknown token, which the app turns into a new login.
 *
 * The app is pointed at it by the system property shop.server=url(); every host arrives here, so
 * requests are dispatched on the path only. Parameters of the query string, of a form body, of a
 * multipart body and of a JSON body are read into one map. The login token comes in the "token"
 * header. SMS codes are "sent" by logging them ("SMS code for PHONE: 123456"); lastSms(phone) reads
 * the last one. Uploaded pictures are served back under /upload/, as are the seed's placeholder
 * pictures in stubs/server/upload/ (the seed names them /upload/NAME).
 *
 * Use: ShopServer s = ShopServer.start(); System.setProperty("shop.server", s.url()); ... s.stop().
 * The paths are in AccountPaths, HomePaths, GoodsPaths, CartPaths, MinePaths, SalePaths, VipPaths,
 * ErpPaths, FilesPaths, OtherPaths, LivePaths (with the live chat), ZonePaths and AiPaths; the
 * state in Store.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** Codes the app reads. */
    static final String OK = "000000";
    static final String FAIL = "100001";
    static final String NO_LOGIN = "200003";
    static final String WX_UNKNOWN = "200947";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A handler computes an answer from the request and the state. */
    interface Handler {
        Reply handle(Req r);
    }

    static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    /** One request: method, path, the merged parameters and the user of the token (or null). */
    static final class Req {
        String method;
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonElement json;
        /** Files of a multipart body: field name, file name, bytes. */
        final List<Object[]> files = new ArrayList<>();
        String token;
        Store.User user;

        /** The first value; a "null" sent for an unset field counts as absent. */
        String str(String key) {
            List<String> v = params.get(key);
            return v == null || v.isEmpty() || "null".equals(v.get(0)) ? null : v.get(0);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        List<String> list(String key) {
            List<String> v = params.get(key);
            return v == null ? new ArrayList<>() : v;
        }

        int num(String key, int def) {
            try {
                String v = str(key);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String key) {
            String v = str(key);
            return v != null && !v.isEmpty();
        }
    }

    /** The envelope the app reads. */
    static final class Reply {
        final String code;
        final String message;
        final Object content;
        /** Fields beside content (e.g. the cart's shipping_data). */
        final Map<String, Object> extra = new LinkedHashMap<>();

        Reply(String code, String message, Object content) {
            this.code = code;
            this.message = message;
            this.content = content;
        }
    }

    static Reply ok(Object content) {
        return new Reply(OK, "操作成功", content);
    }

    static Reply ok(String message, Object content) {
        return new Reply(OK, message, content);
    }

    /** A body in another envelope than ResponseData (e.g. the logistics server's). */
    static Reply raw(Object body) {
        return new Reply(null, null, body);
    }

    /** A plain-text body sent in pieces, each flushed as it is written (the AI assistant's stream). */
    static Reply stream(List<String> pieces) {
        return new Reply(null, null, pieces.toArray(new String[0]));
    }

    static Reply fail(String message) {
        return new Reply(FAIL, message, null);
    }

    static Reply fail(String code, String message, Object content) {
        return new Reply(code, message, content);
    }

    private static final Map<String, String> SMS = new LinkedHashMap<>();
    private static volatile ShopServer last;

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    final Store store;
    private HttpServer http;
    private java.util.concurrent.ExecutorService pool;

    private ShopServer(Store store) {
        this.store = store;
        AccountPaths.register(this);
        HomePaths.register(this);
        GoodsPaths.register(this);
        CartPaths.register(this);
        MinePaths.register(this);
        OtherPaths.register(this);
        SalePaths.register(this);
        VipPaths.register(this);
        ErpPaths.register(this);
        FilesPaths.register(this);
        LivePaths.register(this);
        ZonePaths.register(this);
        AiPaths.register(this);
    }

    /** Starts a server with a fresh state from the seed file on 127.0.0.1 at a free port. */
    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer(Store.load("stubs/server/seed.json"));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.http.createContext("/", s::serve);
            s.pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            // Seed licence pictures, as served here.
            for (Store.User u : s.store.users) u.qualPictures.replaceAll((type, path) -> s.served(path));
            // The banners' and the brand block's pictures, as served here.
            for (String list : new String[]{"banners", "brands"}) {
                for (JsonElement e : s.store.seedArray(list)) s.serveSeed(e.getAsJsonObject(), "img");
            }
            s.serveSeed(s.store.seed.getAsJsonObject("brandZone"), "image");
            last = s;
            System.out.println("Shop server replacement at " + s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("shop server replacement did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A picture the seed names by its path on this server (/upload/NAME), as the URL the app loads it from. */
    String served(String path) {
        return path.startsWith("/") ? url() + path : path;
    }

    /** Turns a seed object's picture path into the URL this server serves it at. */
    private void serveSeed(JsonObject o, String field) {
        o.addProperty(field, served(o.get(field).getAsString()));
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public static String lastSms(String phone) {
        synchronized (SMS) {
            return SMS.get(phone);
        }
    }

    /** The server started last (a test reaches its state through it). */
    public static ShopServer current() {
        return last;
    }

    public Store store() {
        return store;
    }

    static String sendSms(String phone) {
        String code = String.valueOf(100000 + Store.RANDOM.nextInt(900000));
        synchronized (SMS) {
            SMS.put(phone, code);
        }
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when the code is the last one sent to the phone; a code is used once. */
    static boolean checkSms(String phone, String code, boolean use) {
        synchronized (SMS) {
            String sent = phone == null ? null : SMS.get(phone);
            boolean good = sent != null && sent.equals(code);
            if (good && use) SMS.remove(phone);
            return good;
        }
    }

    void on(String path, Handler h) {
        routes.put(norm(path), new Route(false, h));
    }

    void onLogin(String path, Handler h) {
        routes.put(norm(path), new Route(true, h));
    }

    /** A path that ends in a value (e.g. /api/user/login/logout/TOKEN). */
    void onPrefix(String prefix, boolean login, Handler h) {
        prefixes.put(norm(prefix), new Route(login, h));
    }

    /** The handler of a registered path, for a path that answers through another's checks. */
    Handler handler(String path) {
        return routes.get(norm(path)).handler;
    }

    private static String norm(String path) {
        String p = path.replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getPath();
        if (raw.startsWith("/upload/")) {
            byte[] file;
            synchronized (store) {
                file = store.uploads.get(raw.substring("/upload/".length()));
            }
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (file != null) os.write(file);
            }
            return;
        }
        Reply reply;
        int status = 200;
        try {
            Req r = read(ex);
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixes.entrySet()) {
                    if (r.path.startsWith(e.getKey() + "/")) {
                        route = e.getValue();
                        r.params.computeIfAbsent("_tail", k -> new ArrayList<>())
                                .add(r.path.substring(e.getKey().length() + 1));
                        break;
                    }
                }
            }
            if (route == null) {
                status = 404;
                reply = fail("404", "no such path: " + r.path, null);
            } else {
                synchronized (store) {
                    r.user = store.userOf(r.token);
                    if (route.login && r.user == null) {
                        reply = fail(NO_LOGIN, "登录已失效，请重新登录", null);
                    } else {
                        reply = route.handler.handle(r);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail("500", "server error: " + e, null);
        }
        if (reply.content instanceof String[]) {
            ex.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
            ex.sendResponseHeaders(status, 0);
            try (OutputStream os = ex.getResponseBody()) {
                for (String piece : (String[]) reply.content) {
                    os.write(piece.getBytes(StandardCharsets.UTF_8));
                    os.flush();
                }
            }
            return;
        }
        JsonObject env = new JsonObject();
        if (reply.code == null) {
            env = GSON.toJsonTree(reply.content).getAsJsonObject();
        } else {
            env.addProperty("code", reply.code);
            env.addProperty("message", reply.message);
            env.add("content", reply.content instanceof JsonElement ? (JsonElement) reply.content
                    : GSON.toJsonTree(reply.content));
        }
        for (Map.Entry<String, Object> e : reply.extra.entrySet()) env.add(e.getKey(), GSON.toJsonTree(e.getValue()));
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = norm(ex.getRequestURI().getRawPath());
        r.path = URLDecoder.decode(r.path, StandardCharsets.UTF_8);
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String trimmed = text.trim();
            if (type.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    r.json = JsonParser.parseString(trimmed);
                    if (r.json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
                            r.params.put(e.getKey(), values(e.getValue()));
                        }
                    }
                } catch (RuntimeException e) {
                    parseQuery(text, r.params);
                }
            } else if (type.contains("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim(), r);
            } else {
                parseQuery(text, r.params);
            }
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        if (r.token == null || r.token.isEmpty()) r.token = r.str("token");
        return r;
    }

    private static List<String> values(JsonElement v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.isJsonNull()) return out;
        if (v.isJsonArray()) {
            for (JsonElement e : v.getAsJsonArray()) {
                out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
            }
        } else {
            out.add(v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return out;
    }

    /** key=v&key=w, key[]=v, key=[v,w] and key=v,w (for list parameters) all give lists. */
    private static void parseQuery(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
            k = k.replaceAll("\\[\\d+]$", "");
            List<String> list = into.computeIfAbsent(k, x -> new ArrayList<>());
            if (v.startsWith("[") && v.endsWith("]")) {
                try {
                    JsonArray arr = JsonParser.parseString(v).getAsJsonArray();
                    list.addAll(values(arr));
                    continue;
                } catch (RuntimeException e) {
                    list.add(v.substring(1, v.length() - 1).trim());
                    continue;
                }
            }
            list.add(v);
        }
    }

    /** Splits a multipart body on its boundary; file parts go to r.files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i + sep.length <= body.length; i++) {
            int j = 0;
            while (j < sep.length && body[i + j] == sep[j]) j++;
            if (j == sep.length) {
                marks.add(i);
                i += sep.length - 1;
            }
        }
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + sep.length + 2;
            int end = marks.get(m + 1) - 2;
            int head = -1;
            for (int i = start; i + 3 < end; i++) {
                if (body[i] == '\r' && body[i + 1] == '\n' && body[i + 2] == '\r' && body[i + 3] == '\n') {
                    head = i;
                    break;
                }
            }
            if (head < 0) continue;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, head + 4, Math.max(head + 4, end));
            if (name == null) continue;
            if (name.endsWith("[]")) name = name.substring(0, name.length() - 2);
            if (file != null) {
                r.files.add(new Object[]{name, file, data});
            } else {
                r.params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
