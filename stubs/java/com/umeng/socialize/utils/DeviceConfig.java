// Stand-in for Umeng share SDK's DeviceConfig (not served by any registry): the application context it was given.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
