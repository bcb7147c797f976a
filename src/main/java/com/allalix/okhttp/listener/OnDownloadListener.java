/*
 * Callbacks a downloader reports to: start, response code, headers, each data chunk with its
 * length, and completion.
 */
package com.allalix.okhttp.listener;

import java.util.List;
import java.util.Map;

public interface OnDownloadListener {
    boolean onStart();
    void onComplete();
    boolean onResponseCode(int code);
    boolean onResponseHeaders(Map<String, List<String>> headers);
    boolean onData(byte[] buffer, int length);
}
