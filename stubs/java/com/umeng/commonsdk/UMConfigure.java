// Stand-in for Umeng common SDK's UMConfigure (not served by any registry): keeps the settings, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.DeviceConfig;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean logEnabled;
    public static String appKey;
    public static String channel;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        DeviceConfig.context = context.getApplicationContext();
        appKey = key;
        channel = channelName;
    }
}
