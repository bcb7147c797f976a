/*
 * A MemoryCookieStore subclass that mirrors each stored cookie into SharedPreferences under the
 * same key, and reloads all entries in its constructor.
 */
package com.allalix.okhttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in SharedPreferences, so they outlive the process. Every instance reads the same
 * file.
 */
public class PersistentCookieStore extends MemoryCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Each saved value is the rebuilt URL, a newline, then the cookie text; an entry
            // without a newline is skipped, and loaded cookies are not checked for expiry here.
            String[] parts = String.valueOf(entry.getValue()).split("\n", 2);
            Cookie cookie = parts.length < 2 ? null : Cookie.parse(HttpUrl.parse(parts[0]), parts[1]);
            if (cookie != null) {
                cookies.put(entry.getKey(), cookie);
            }
        }
    }

    @Override
    protected void saved(String key, Cookie cookie) {
        // The URL is built from the cookie's own domain and path, so that parsing it back on load
        // accepts the cookie's domain.
        String url = "https://" + cookie.domain() + cookie.path();
        prefs.edit().putString(key, url + "\n" + cookie).apply();
    }

    @Override
    protected void removed(String key) {
        if (key == null) {
            prefs.edit().clear().apply();
        } else {
            prefs.edit().remove(key).apply();
        }
    }
}
