/*
 * Callbacks that MemoryCookieStore fires for each received cookie and when it clears all.
 */
package com.allalix.okhttp.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieListener {
    void onSave(HttpUrl url, Cookie cookie);

    void onClear();
}
