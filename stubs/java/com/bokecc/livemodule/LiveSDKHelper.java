// Stand-in for the CC live module's LiveSDKHelper (not served by any registry; obfuscated name as called): keeps the init settings, connects nowhere.
package com.bokecc.livemodule;

import android.content.Context;

public class LiveSDKHelper {
    public static Context context;
    public static boolean logEnabled;

    /** Initialises the live SDK. */
    public static void a(Context app, boolean log) {
        context = app;
        logEnabled = log;
    }
}
