/*
 * Sends analytics events through LogUtils.logEvent, tagged with a category ("cjbg", "zbk", "gg" or
 * "h5") and a value that is either "@" or a count. The static methods log on every call. The
 * instance methods run on a lazily created singleton and drop repeated show events: each
 * de-duplicating code keeps a map of labels already logged, so a label is sent once until
 * clearCache or clearZbkShowKeys empties the matching map.
 */
package com.allalix.hfs.utils;

import com.allalix.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class BossStatisticsUtils {

    private static BossStatisticsUtils instance;
    /**
     * Each map works as a set of labels already logged for one code; the stored value is always
     * true and only key presence is checked.
     */
    private Map<String, Boolean> ggShowKeys = new HashMap<>();
    private Map<String, Boolean> zbkClickKeys = new HashMap<>();
    private Map<String, Boolean> ggFlagKeys = new HashMap<>();
    private Map<String, Boolean> h5ShareKeys = new HashMap<>();
    private Map<String, Boolean> gradeKeys = new HashMap<>();
    /**
     * Used only by markZbkShown, and emptied only by clearZbkShowKeys, not by clearCache.
     */
    private Map<String, Boolean> zbkShowKeys = new HashMap<>();

    public static BossStatisticsUtils getInstance() {
        if (instance == null) {
            instance = new BossStatisticsUtils();
        }
        return instance;
    }

    public static void logCjbg(String action, String label) {
        LogUtils.logEvent(action, "cjbg", label, "@");
    }

    public static void logCjbgCount(String action, String label, long length) {
        // The count is turned into its decimal text and sent as the value in place of "@", for
        // example 12 becomes "12".
        LogUtils.logEvent(action, "cjbg", label, length + "");
    }

    // 中部框
    public static void logZbk(String action, String label) {
        LogUtils.logEvent(action, "zbk", label, "@");
    }

    public static void logZbkCount(String action, String label, long length) {
        LogUtils.logEvent(action, "zbk", label, length + "");
    }

    /**
     * Codes 101, 102, 104, 105 and 501 each empty one de-dup map, so labels for that code are
     * logged again afterwards; any other code does nothing.
     */
    public void clearCache(int code) {
        switch (code) {
            case 101:
                ggShowKeys.clear();
                break;
            case 102:
                gradeKeys.clear();
                break;
            case 104:
                h5ShareKeys.clear();
                break;
            case 105:
                zbkClickKeys.clear();
                break;
            case 501:
                ggFlagKeys.clear();
                break;
        }
    }

    /**
     * 判断是否需要记录连接
     */
    private boolean shouldRecord(int code, String link) {
        // The listed pass-through codes return true without storing anything. The de-dup codes
        // store the link the first time and return false after that: code 101 with "a" returns
        // true, and a second 101 with "a" returns false until clearCache(101). A code that matches
        // no case also falls through to true.
        switch (code) {
            case 1:
            case 2:
            case 401:
            case 403:
            case 601:
            case 602:
            case 603:
            case 604:
                return true;
            case 101:
                if (ggShowKeys.containsKey(link)) {
                    return false;
                } else {
                    ggShowKeys.put(link, true);
                }
                break;
            case 102:
                if (gradeKeys.containsKey(link)) {
                    return false;
                } else {
                    gradeKeys.put(link, true);
                }
                break;
            case 104:
                if (h5ShareKeys.containsKey(link)) {
                    return false;
                } else {
                    h5ShareKeys.put(link, true);
                }
                break;
            case 105:
                if (zbkClickKeys.containsKey(link)) {
                    return false;
                } else {
                    zbkClickKeys.put(link, true);
                }
                break;
            case 501:
                if (ggFlagKeys.containsKey(link)) {
                    return false;
                } else {
                    ggFlagKeys.put(link, true);
                }
                break;
        }
        // Reached on the first sighting in a de-dup case, or for any code that has no case.
        return true;
    }

    public static void logH5ShareClick(String label) {
        LogUtils.logEvent("h5_h5ym_fx_click", "h5", label, "@");
    }

    // 广告位
    public void logGgShow(int code, String label) {
        // The label doubles as the de-dup key, so logGgShow(101, "x") twice logs once, while
        // logGgShow(1, "x") logs every time.
        if (!shouldRecord(code, label)) {
            return;
        }
        LogUtils.logEvent("gg_show", "gg", label, "@");
    }

    public void logGgShowFailCode(int code, int page) {
        // Code and page are joined with an underscore into the label, for example code 3 and page
        // 2 give "3_2".
        LogUtils.logEvent("gg_show_fail", "gg", code + "_" + page, "@");
    }

    public void logGgShowFailDetail(int code, String link, int page) {
        LogUtils.logEvent("gg_show_fail", "gg", code + "_" + link + "_" + page, "@");
    }

    public static void logGg(String action, String label) {
        LogUtils.logEvent(action, "gg", label, "@");
    }

    public static void logGgClick(String label) {
        LogUtils.logEvent("gg_click", "gg", label, "@");
    }

    // 中部框
    public void logZbkShow(String label) {
        // Only the first show of each label is logged until clearZbkShowKeys runs; clicks are
        // never de-duplicated.
        if (!markZbkShown(label)) {
            return;
        }
        LogUtils.logEvent("zbk_show", "zbk", label, "@");
    }

    public void logZbkClick(String label) {
        LogUtils.logEvent("zbk_click", "zbk", label, "@");
    }

    private boolean markZbkShown(String link) {
        if (zbkShowKeys.containsKey(link)) {
            return false;
        } else {
            zbkShowKeys.put(link, true);
        }
        return true;
    }

    public void clearZbkShowKeys() {
        zbkShowKeys.clear();
    }

}
