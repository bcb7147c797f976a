/*
 * Reports whether the app may post notifications: from API 19 it asks NotificationManagerCompat,
 * and below that it always answers true.
 */
package com.allalix.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationCheckUtil {

    public static boolean isNotificationEnabled(Context context) {
        boolean enabled;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enabled = isNotificationsEnabledCompat(context);
        } else {
            //API19以下默认返回true
            enabled = true;
        }

        return enabled;
    }

    /**
     * The annotation records that this method is reached only from the API 19 branch above.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationsEnabledCompat(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
