/*
 * A callback that receives a network exception described as a string.
 */
package com.allalix.hfs.fudao.datasource.net.core;

public interface OnNetworkExceptionListener {
    void onNetworkException(String exception);
}
