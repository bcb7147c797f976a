/*
 * Reads each response body as JSON and lets a listener decide whether to resend the request.
 * intercept buffers the whole body and skips binary bodies through isPlainText. It then parses a
 * clone of the buffer into YxHttpResult. On a HANDLED verdict it closes the response and sends the
 * same request once more, returning that second response unchecked.
 */
package com.allalix.network

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

internal class AccessibleCheckInterceptor(private val listener: OnAccessibleCheckListener?) : Interceptor {

    private val tag = "AccessibleCheckInterceptor"

    private val UTF8 = Charset.forName("UTF-8")

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val responseBody = response.body()
        if (responseBody != null) {
            val contentLength = responseBody.contentLength()
            val source = responseBody.source()
            source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer()

            var charset: Charset? = UTF8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                // Uses the charset named in Content-Type if there is one, else UTF-8.
                charset = contentType.charset(charset)
            }

            if (!isPlainText(buffer)) {
                return response
            }
            //原始返回数据

            if (contentLength != 0L) {
                // Reading a clone leaves the buffered body intact for the caller.
                val responseString = buffer.clone().readString(charset!!)
                Logger.info(tag, "AccessibleCheckInterceptor interceptor responseString == $responseString")
                // Parsing and logging happen even when no listener is set, and a null parse result
                // returns the response as is.
                val yxHttpResult = GsonHolder.fromJson<YxHttpResult<Any>>(responseString, YxHttpResult::class.java) ?: return response

                if (listener == null) {
                    return response
                }

                when (listener.check(yxHttpResult)) {
                    AccessibleCheckResult.ACCESSIBLE -> {
                    }
                    AccessibleCheckResult.HANDLED -> { response.close(); response = chain.proceed(chain.request()) }
                }

            }
        }
        return response
    }

    /** Returns true if the body in question probably contains human readable text. Uses a small sample of code points to detect unicode control characters commonly used in binary file signatures.  */
    private fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Samples at most 64 bytes and then at most 16 code points from them; an empty body
            // counts as plain text.
            val byteCount = if (buffer.size() < 64) buffer.size() else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }
}
