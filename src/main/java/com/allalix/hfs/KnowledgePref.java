/*
 * Read-mostly helpers that forward to the same StudentInfoSPCache and CommonSPCache keys
 * HfsCommonPref uses, so a value written through either class can be read through the other.
 */
package com.allalix.hfs;

import android.content.Context;

import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;

public class KnowledgePref {

    public static void setRecordPlayBackTip() {
        StudentInfoSPCache.setRecordPlayBackTip();
    }

    public static boolean isRecordPlayBackTip() {
        return StudentInfoSPCache.isRecordPlayBackTip();
    }

    /**
     * Reads the same grade key as HfsCommonPref.getGrade.
     */
    public static int getGrade() {
        return StudentInfoSPCache.getGrade();
    }

    public static String getUserId() {
        return CommonSPCache.getUserId();
    }

    public static String getKnowledgeActiveStudentId() {
        return HfsCommonPref.hasJigou() && HfsCommonPref.isJigou() ? StudentInfoSPCache.getJigouStudentName() : StudentInfoSPCache.getStudentName();
    }

    /**
     * Same member flag as HfsCommonPref.isMember and isStudentFree.
     */
    public static boolean isKnowledgeVip() {
        return StudentInfoSPCache.isMember();
    }

    public static boolean hasStudentId() {
        return CommonSPCache.hasStudentId();
    }

    /**
     * Reads the skin-avatar key, which HfsCommonPref.setSkinAvatar writes.
     */
    public static String getSkinAvatar() {
        return StudentInfoSPCache.getSkinAvatar();
    }

    /**
     * Returns the HfsApp instance, typed as a Context.
     */
    public static Context getAppContext() {
        return HfsApp.getInstance();
    }
}
