/*
 * Keeps one purchase path string in a synchronized, lazily created singleton. recordPath stores a
 * non-empty path, and logPath sends "path_action" as a log label, doing nothing until a path is
 * recorded or after reset.
 */
package com.allalix.hfs.utils;

import android.content.Context;
import android.text.TextUtils;

import com.allalix.log.LogUtils;

public final class BuyMemberPathHelp {

    private String path;
    private static BuyMemberPathHelp instance;

    private BuyMemberPathHelp() {

    }

    public static synchronized BuyMemberPathHelp getInstance() {
        if (instance == null) {
            instance = new BuyMemberPathHelp();
        }
        return instance;
    }

    public void reset() {
        path = "";
    }

    public String getPath() {
        return path;
    }

    /**
     * 统一记录路径
     */
    public static void recordPath(Context context,String path) {
        // An empty or null path is ignored, so any previously recorded path stays in place.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        getInstance().setPath(path);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public static void logPath(Context context, String action) {

        String path = getInstance().path;

        if (TextUtils.isEmpty(path)) {
            return;
        }

        // For example, path "vip" with action "buy" logs the label "vip_buy".
        LogUtils.logLabel(path + "_" + action);
    }

}
