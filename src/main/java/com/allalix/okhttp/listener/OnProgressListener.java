package com.allalix.okhttp.listener;

/**
 * Single callback that reports progress against a total length.
 */
public interface OnProgressListener {
    void onProgress(long totalLength, long progress);
}
