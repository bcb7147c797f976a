/*
 * Runs HttpResultInterceptor in a real OkHttpClient against a MockWebServer and checks what it
 * does with the code in a JSON reply body, judging repeated requests by the server's request
 * count.
 */
package com.allalix.okhttp.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

public class HttpResultInterceptorTest {
    /**
     * JUnit makes a new instance per test, so each test gets a fresh server whose request count
     * starts at zero.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String call(HttpResultInterceptor interceptor) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        return client.newCall(new Request.Builder().url(server.url("/v2/x")).build()).execute().body().string();
    }

    @Test
    public void invalidCookieIsSentAgainOnlyWhenReLoginSucceeds() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":3001,\"msg\":\"\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        assertEquals("{\"code\":0,\"data\":\"ok\"}", call(new HttpResultInterceptor(() -> true, null)));
        // The 3001 reply was followed by a second request because the first callback returned
        // true, and that request's body reached the caller.
        assertEquals(2, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("{\"code\":3001,\"msg\":\"\"}"));
        assertEquals("{\"code\":3001,\"msg\":\"\"}", call(new HttpResultInterceptor(() -> false, null)));
        // With false there is no second request; the count is cumulative, so this one call takes
        // it from 2 to 3.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void bindingCodeAsksForTheLoadingScreenAndKeepsTheReply() throws Exception {
        AtomicBoolean toLoading = new AtomicBoolean();
        server.enqueue(new MockResponse().setBody("{\"code\":14,\"msg\":\"binding\"}"));
        assertEquals("{\"code\":14,\"msg\":\"binding\"}", call(new HttpResultInterceptor(() -> true, () -> toLoading.set(true))));
        // Code 14 ran the second callback while the caller still got the original body.
        assertTrue(toLoading.get());
    }
}
