// Stand-in for the maker's debug kit network monitor interceptor; not served by any registry.
package com.allalix.kit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DoraemonInterceptorIml implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
