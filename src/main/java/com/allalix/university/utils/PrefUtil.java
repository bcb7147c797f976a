package com.allalix.university.utils;

import com.allalix.hfs.preference.UserInfoSPCache;

/**
 * Both accessors are synchronized on the PrefUtil class. A read and a write of the university
 * region made through this class never interleave.
 */
public class PrefUtil {
    public synchronized static String getUserInfoCache(){
        return UserInfoSPCache.getUniversityRegion();
    }

    public synchronized static void saveUserInfoCache(String location){
        UserInfoSPCache.setUniversityRegion(location);
    }
}
