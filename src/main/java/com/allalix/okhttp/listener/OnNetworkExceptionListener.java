package com.allalix.okhttp.listener;

/**
 * Single callback that receives a network failure as a message string.
 */
public interface OnNetworkExceptionListener {
    void onException(String message);
}
