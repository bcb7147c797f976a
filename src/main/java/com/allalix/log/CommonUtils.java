/*
 * Small device and parsing helpers: the app label and screen pixel sizes come from the Context,
 * and number parsing falls back to a default the caller gives.
 */
package com.allalix.log;

import android.content.Context;

public class CommonUtils {

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Null, blank, non-numeric or out-of-range text such as "3000000000" throws
            // NumberFormatException and yields defaultValue.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
