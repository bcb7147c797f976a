package com.allalix.permission.callback;

import java.util.List;

/** Called with the permissions that were denied. */
public interface OnDeniedListener2 {
    void onDenied(List<String> deniedPermissions);
}
