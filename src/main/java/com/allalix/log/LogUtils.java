/*
 * Logging front for the app. The debug and info methods write to Logcat only while YxLogger's
 * debug flag is set, the error methods always write, and the event methods join their fields with
 * "&" into one XLog info line. The many named variants only forward to d, e, info or logEvent, so
 * a change to those four changes them all.
 */
package com.allalix.log;

import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;

/**
 * Logcat output, plus event lines written through XLog into the log files that UploadTask2 sends.
 */
public class LogUtils {
    private static final String TAG = "YX_TAG";

    public static boolean isDebug() {
        return YxLogger.getInstance().debug;
    }

    /**
     * Writes one event line; the fields (event id, then resource module, resource id, stay time)
     * are joined by "&". Nothing is written before YxLogger.init.
     */
    public static void logEvent(String... fields) {
        // The context check keeps events away from XLog while YxLogger has no context; such events
        // are dropped, not queued.
        if (YxLogger.getInstance().getContext() != null) {
            // For example ("e1", "home", "42", "3000") becomes "e1&home&42&3000"; a field that
            // itself holds "&" cannot be told apart from the separator.
            XLog.i(TextUtils.join("&", fields));
        }
    }

    public static void logAction(String eventId) {
        logEvent(eventId);
    }

    public static void logActionWithParams(String... fields) {
        logEvent(fields);
    }

    public static void trackEvent(String eventId) {
        logEvent(eventId);
    }

    public static void logToServer(String eventId) {
        logEvent(eventId);
    }

    public static void reportEvent(String eventId) {
        logEvent(eventId);
    }

    public static void logLabel(String label) {
        logEvent(label);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (isDebug()) Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void logMessage(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void printLog(String msg) {
        d(TAG, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug()) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // Not gated by isDebug, so errors reach Logcat in every build.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }
}
