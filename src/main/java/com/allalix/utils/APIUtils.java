package com.allalix.utils;

import android.os.Build;

public class APIUtils {

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** From KitKat on, ACTION_GET_CONTENT gives document uris without a file path, so pick is used. */
    public static boolean isPickAvailable() {
        return hasKitKat();
    }
}
