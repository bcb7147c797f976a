/*
 * Wraps another RequestBody, passing its content type and length through unchanged. During
 * writeTo, every chunk the wrapped body writes goes through a counting sink that reports progress
 * to the optional listener.
 */
package com.allalix.hfs.fudao.extensions.common

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class UploadFileRequestBody(
    private val requestBody: RequestBody,
    val listener: UploadListener? = null
) : RequestBody() {

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun contentLength(): Long = requestBody.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val bufferedSink = Okio.buffer(countingSink(sink))
        requestBody.writeTo(bufferedSink)
        // Flushing pushes the last buffered bytes through the counter into the real sink; each
        // writeTo builds a new counter, so a repeated write restarts from zero.
        bufferedSink.flush()
    }

    private fun countingSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            var bytesWritten = 0L

            override fun write(source: Buffer?, byteCount: Long) {
                super.write(source, byteCount)

                bytesWritten += byteCount
                listener?.onProgress(bytesWritten, contentLength())
            }
        }
    }
}
