package com.allalix.permission.callback;

/** Called when a requested permission is denied. */
public interface OnDeniedListener {
    void onDenied();
}
