package com.allalix.hfs;

import android.content.Context;

import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;

/**
 * Knowledge-module view of the same preference caches that HfsCommonPref reads.
 */
public class KnowledgePref {

    public static void resetKnowledgeState() {
        StudentInfoSPCache.setRecordPlayBackTip();
    }

    public static boolean isKnowledgeReady() {
        return StudentInfoSPCache.isRecordPlayBackTip();
    }

    /**
     * Reads the same grade key as HfsCommonPref.getGrade.
     */
    public static int getKnowledgeCount() {
        return StudentInfoSPCache.getGrade();
    }

    public static String getKnowledgeCommonKey() {
        return CommonSPCache.getUserId();
    }

    /**
     * Duplicates HfsCommonPref.getActiveStudentId without its synchronization.
     */
    public static String getKnowledgeActiveStudentId() {
        return HfsCommonPref.hasJigou() && HfsCommonPref.isJigou() ? StudentInfoSPCache.getJigouStudentName() : StudentInfoSPCache.getStudentName();
    }

    public static boolean isKnowledgeVip() {
        return StudentInfoSPCache.isMember();
    }

    public static boolean isKnowledgeCommonEnabled() {
        return CommonSPCache.hasStudentId();
    }

    /**
     * Reads the skin-avatar key, which HfsCommonPref.setSkinAvatar writes.
     */
    public static String getKnowledgeSchoolName() {
        return StudentInfoSPCache.getSkinAvatar();
    }

    public static Context getAppContext() {
        return HfsApp.getInstance();
    }
}
