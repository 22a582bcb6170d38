/*
 * Keeps one process-wide jar, made by init and read through getInstance; TaskManger.getClient
 * attaches it only if init ran before the client was first built. saveFromResponse merges each
 * answer's cookies into a map keyed by name, domain and path, and loadForRequest filters that map
 * for a URL. Both rewrite the stored set from the map after a change, and the constructor reads
 * that set back once.
 */
package com.lornelio.xbase.qk.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie jar of the network layer: cookies set by any answer go out with every later request
 * they match, and are kept in SharedPreferences so they outlive the process. Cookies without an
 * expiry date live only in memory.
 */
public class CookieStoreManger implements CookieJar {

    private static final String PREFS = "xbase_cookies";
    private static final String KEY = "cookies";

    private static CookieStoreManger instance;

    /** name|domain|path -> cookie */
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private final SharedPreferences prefs;

    private CookieStoreManger(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Set<String> saved = prefs.getStringSet(KEY, null);
        if (saved != null) {
            for (String line : saved) {
                // Each line is "domain<TAB>Set-Cookie text".
                int tab = line.indexOf('\t');
                // A tab at index 0, or no tab at all, leaves no domain, so the line is skipped.
                if (tab <= 0) continue;
                // Cookie.parse needs a URL to check the cookie's domain against, so one is rebuilt
                // from the stored domain; a null from either parse drops the line.
                HttpUrl url = HttpUrl.parse("http://" + line.substring(0, tab) + "/");
                Cookie cookie = url == null ? null : Cookie.parse(url, line.substring(tab + 1));
                // Cookies that expired while the app was not running are not loaded.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.put(key(cookie), cookie);
                }
            }
        }
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new CookieStoreManger(context);
    }

    public static CookieStoreManger getInstance() {
        return instance;
    }

    private static String key(Cookie cookie) {
        // Cookies with the same name but another domain or path are kept side by side; the same
        // triple replaces the older entry.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                // An expired Set-Cookie is how a server deletes a cookie.
                cookies.remove(key(cookie));
            } else {
                cookies.put(key(cookie), cookie);
            }
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        boolean removed = false;
        // The iterator lets expired cookies be removed during the scan; the store is rewritten
        // only when one was, so ordinary requests cause no write.
        Iterator<Cookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
                removed = true;
            } else if (cookie.matches(url)) {
                out.add(cookie);
            }
        }
        if (removed) save();
        return out;
    }

    private void save() {
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : cookies.values()) {
            // Each line is the domain, a tab, then toString's Set-Cookie form, which the
            // constructor splits and parses back.
            if (cookie.persistent()) lines.add(cookie.domain() + "\t" + cookie.toString());
        }
        prefs.edit().putStringSet(KEY, lines).apply();
    }
}
