/*
 * Tracks three purchase-path slots in a synchronized singleton: entry, latest and page. trackEntry
 * sets both entry and latest, trackLatest replaces latest, trackPage sets page, and each logs the
 * path itself as a label. The WithPath variants log the stored path joined to a buy path with an
 * underscore; the latest variant falls back to the entry path.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allalix.log.LogUtils;

public final class BuyPathHelp {

    private String entryPath;
    private String latestPath;
    private String pagePath;

    private static BuyPathHelp instance;

    private BuyPathHelp() {

    }

    /**
     * The page path is left as it is; only resetPage clears it.
     */
    public void resetAll() {
        entryPath = "";
        latestPath = "";
    }

    public void resetLatest() {
        latestPath = "";
    }

    public void resetPage() {
        pagePath = "";
    }

    public static synchronized BuyPathHelp getInstance() {
        if (instance == null) {
            instance = new BuyPathHelp();
        }
        return instance;
    }

    public void setEntryPath(String entryPath) {
        // The entry also becomes the latest, so trackLatestWithPath reports the entry until
        // trackLatest replaces it.
        this.entryPath = entryPath;
        latestPath = entryPath;
    }

    public void setLatestPath(String latestPath) {
        this.latestPath = latestPath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    /**
     * 统一记录路径
     */
    public static void trackPage(Context context,String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getInstance().setPagePath(path);
        logPath(context, path, path);
    }

    /**
     * 记录入口路径
     * 如果最后到达时不存在，则以该路径为最后路径
     */
    public static void trackEntry(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getInstance().setEntryPath(path);
        logPath(context, path, path);
    }

    /**
     * 统一记录路径
     */
    public static void trackLatest(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getInstance().setLatestPath(path);
        logPath(context, path, path);
    }

    public static void trackPageWithPath(Context context, String buyPath) {

        // If no page path has been tracked, or it was reset, nothing is logged.
        if (TextUtils.isEmpty(getInstance().pagePath)) {
            return;
        }
        logPath(context, buyPath, getInstance().pagePath + "_" + buyPath);
    }


    public static void trackLatestWithPath(Context context, String buyPath) {

        String path = getInstance().latestPath;
        String entryPath = getInstance().entryPath;

        // This fallback matters after resetLatest: with latest empty, entry "home" and buyPath
        // "pay", the label is "home_pay".
        if (TextUtils.isEmpty(path)) {
            path = entryPath;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        logPath(context, buyPath, path + "_" + buyPath);
    }

    private static void logPath(Context context, String action, String label) {
        // Only the label reaches LogUtils.logLabel.
        LogUtils.logLabel(label);
    }

}
