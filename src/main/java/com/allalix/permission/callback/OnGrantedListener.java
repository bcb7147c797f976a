package com.allalix.permission.callback;

/** Called when every requested permission is granted. */
public interface OnGrantedListener {
    void onGranted();
}
