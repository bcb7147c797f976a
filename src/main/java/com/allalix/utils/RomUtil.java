package com.allalix.utils;

import android.os.Build;

/** ROMs that, below API 23, let no app draw over others until the user grants it. */
public class RomUtil {

    private static boolean below23Of(String... makers) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        for (String maker : makers) {
            if (maker.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRestrictedRom() {
        return below23Of("Xiaomi");
    }

    public static boolean isOverlayLimitedRom() {
        return below23Of("Meizu", "Huawei", "OPPO", "vivo", "360");
    }
}
