/*
 * In-memory cookie storage. add merges a response's cookies, replacing by key, or deleting the key
 * when the new cookie is already expired. get returns the unexpired cookies that match a URL, and
 * the saved and removed hooks let a subclass mirror every change. All public methods except
 * setCookieListener synchronize on the store.
 */
package com.allalix.okhttp.cookie;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept for the life of the process, keyed by name, domain and path.
 */
public class MemoryCookieStore {
    protected final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private CookieListener cookieListener;

    public void setCookieListener(CookieListener cookieListener) {
        this.cookieListener = cookieListener;
    }

    public synchronized void add(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            String key = key(cookie);
            // A server deletes a cookie by sending it already expired, so such a cookie removes
            // the stored one instead of being kept.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                cookies.remove(key);
                removed(key);
            } else {
                cookies.put(key, cookie);
                saved(key, cookie);
            }
            // The listener hears every cookie in the list, expired ones included.
            if (cookieListener != null) {
                cookieListener.onSave(url, cookie);
            }
        }
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : cookies.values()) {
            // Expired cookies are filtered out at read time but stay in the map until they are
            // replaced or removed.
            if (cookie.matches(url) && cookie.expiresAt() >= System.currentTimeMillis()) {
                result.add(cookie);
            }
        }
        return result;
    }

    public synchronized List<Cookie> getCookies() {
        return new ArrayList<>(cookies.values());
    }

    public synchronized void remove(HttpUrl url, Cookie cookie) {
        cookies.remove(key(cookie));
        removed(key(cookie));
    }

    public synchronized void removeAll() {
        cookies.clear();
        removed(null);
        if (cookieListener != null) {
            cookieListener.onClear();
        }
    }

    protected String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    /**
     * Hooks for a persistent store; a null key means all cookies.
     */
    protected void saved(String key, Cookie cookie) {
    }

    protected void removed(String key) {
    }
}
