/*
 * Reads each response body as the application's JSON result envelope and reacts to two result
 * codes. Code 3001 can make the same request run once more if the re-login listener agrees, and
 * code 14 notifies the loading listener. The whole body is buffered and parsed from a clone, so
 * the response handed back still has its unread body. Responses with no body, with a body that
 * does not look like text, or with a declared length of zero pass through untouched.
 */
package com.allalix.okhttp.interceptor;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.utils.JsonUtils;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class HttpResultInterceptor implements Interceptor {

    /**
     * Used when the response has no content type or its content type names no charset.
     */
    private static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
    private ReLoginListener reLoginListener;

    public HttpResultInterceptor(ReLoginListener reLoginListener, ToLoadingListener toLoadingListener) {
        this.reLoginListener = reLoginListener;
        this.toLoadingListener = toLoadingListener;
    }

    private ToLoadingListener toLoadingListener;

    public interface ToLoadingListener{
        void onToLoading();
    }

    public interface ReLoginListener {
        boolean shouldReLogin();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        // source.request pulls the rest of the body into the buffer; the parse below reads from
        // that buffer.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = DEFAULT_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(DEFAULT_CHARSET);
        }

        // This runs before parsing, so binary bodies such as images are never handed to the JSON
        // parser.
        if (!isPlainText(buffer)) {
            return response;
        }

        // Only an explicit zero length skips parsing; an unknown length of -1 is still parsed.
        if (contentLength != 0) {
            // Reading a clone leaves the buffered bytes in place for whoever consumes the response
            // next.
            String bodyString = buffer.clone().readString(charset);
            YxHttpResult httpResult = (YxHttpResult)JsonUtils.fromJson(bodyString, (Type) YxHttpResult.class);
            // On 3001 the listener decides; if it returns true, the first response is closed to
            // free its connection and the same request is sent again, and that second response
            // goes back to the caller without this method inspecting it.
            if (httpResult != null && httpResult.getCode() == 3001 && reLoginListener != null) {
                if (reLoginListener.shouldReLogin()) {
                    response.close();
                    return chain.proceed(chain.request());
                }
            }

            // Code 14 only triggers the callback; the original response is still returned as is.
            if (httpResult != null && httpResult.getCode() == 14) {
                if (toLoadingListener != null) {
                    toLoadingListener.onToLoading();
                }
            }
        }
        return response;
    }

    /**
     * Treats a body as text when none of its first 16 UTF-8 code points, taken from at most 64
     * leading bytes, is an ISO control character other than whitespace. An empty buffer passes.
     * For example, a body starting with {"code": passes, since braces, quotes and letters are not
     * control characters. A byte sequence that cannot be read as a code point raises EOFException
     * and counts as not text.
     */
    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L ? buffer.size() : 64L;
            buffer.copyTo(prefix, 0L, byteCount);
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
