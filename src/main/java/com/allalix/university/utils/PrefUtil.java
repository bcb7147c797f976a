/*
 * Reads and writes the university region held by UserInfoSPCache, with both methods synchronized
 * on the PrefUtil class so calls through them never overlap.
 */
package com.allalix.university.utils;

import com.allalix.hfs.preference.UserInfoSPCache;

public class PrefUtil {
    public synchronized static String getRegion(){
        return UserInfoSPCache.getUniversityRegion();
    }

    public synchronized static void setRegion(String region){
        UserInfoSPCache.setUniversityRegion(region);
    }
}
