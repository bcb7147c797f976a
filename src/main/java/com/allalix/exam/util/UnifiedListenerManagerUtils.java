/*
 * Creates one okdownload UnifiedListenerManager on the first getInstance call and returns the
 * stored instance on later calls.
 */
package com.allalix.exam.util;

import com.liulishuo.okdownload.UnifiedListenerManager;

public class UnifiedListenerManagerUtils {

    private static UnifiedListenerManager instance;

    public static UnifiedListenerManager getInstance() {
        if (instance == null) {
            instance = new UnifiedListenerManager();
        }
        return instance;
    }
}
