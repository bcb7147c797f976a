/*
 * An OkHttp CookieJar that hands received cookies to a MemoryCookieStore and loads the matching
 * ones from it for each request.
 */
package com.allalix.okhttp.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class OkHttpCookieManager implements CookieJar {
    private final MemoryCookieStore cookieStore;

    public OkHttpCookieManager(MemoryCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    public void setCookieListener(CookieListener listener) {
        cookieStore.setCookieListener(listener);
    }

    public void clear() {
        // With a PersistentCookieStore this also wipes the saved preferences, through
        // removed(null).
        cookieStore.removeAll();
    }
}
