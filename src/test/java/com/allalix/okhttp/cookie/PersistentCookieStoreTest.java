/*
 * Checks that a cookie added through one PersistentCookieStore is read back by a new store on the
 * same Application, is not returned for another host, and is gone after a Max-Age=0 copy is added.
 */
package com.allalix.okhttp.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {
    private static final HttpUrl HOST = HttpUrl.parse("https://app-backend.example/v2/users/sessions");

    @Test
    public void cookiesOutliveTheStoreAndExpiredOnesAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        Cookie session = Cookie.parse(HOST, "hfs-session-id=abc; Path=/; Max-Age=3600");
        new PersistentCookieStore(app).add(HOST, Arrays.asList(session));

        // A fresh store sees the cookie only through what the first one kept.
        PersistentCookieStore reopened = new PersistentCookieStore(app);
        assertEquals("abc", reopened.get(HOST).get(0).value());
        assertTrue(reopened.get(HttpUrl.parse("https://api.example/")).isEmpty());

        // Max-Age=0 makes this same-named cookie already expired, so the next store finds none for
        // the host.
        reopened.add(HOST, Arrays.asList(Cookie.parse(HOST, "hfs-session-id=abc; Path=/; Max-Age=0")));
        assertTrue(new PersistentCookieStore(app).get(HOST).isEmpty());
    }
}
