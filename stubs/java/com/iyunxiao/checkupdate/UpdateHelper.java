// Stand-in for the app-update checker's UpdateHelper (not served by any registry): keeps the settings; a check finds no update.
package com.iyunxiao.checkupdate;

import android.content.Context;

public class UpdateHelper {
    public static String url;
    public static String appVersion;
    public static String key;

    public interface Listener {
        void call();
    }

    public static void init(String checkUrl, String version, String appKey) {
        url = checkUrl;
        appVersion = version;
        key = appKey;
    }

    public static void checkUpdate(Context context, int type, boolean showToast, boolean force) {
    }

    /** No update is found, so the listener (called on a force-update outcome) is not called. */
    public static void checkUpdate(Context context, int type, boolean showToast, boolean force, Listener listener) {
    }

    /** No update is found: the first listener is called. */
    public static void checkUpdate(Context context, int type, boolean showToast, boolean force,
                                   Listener noUpdate, Listener second, Listener third) {
        noUpdate.call();
    }
}
