/*
 * Gathers the raise settings behind one class. Most getters and setters forward to
 * StudentInfoSPCache, UserInfoSPCache or CommonSPCache; the rest read and write a
 * SharedPreferences file named "raise", opened from the HfsApp instance in private mode. Those
 * writes use apply(), so disk storage happens in the background while later reads in the same
 * process see the new value at once.
 */
package com.allalix.hfs.raise;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;

public class RaisePref {
    public static void setRaiseEnabled(boolean enabled) {
        StudentInfoSPCache.setIntelligentPracticeGetXuebi(enabled);
    }

    public static int getRaiseCount() {
        return StudentInfoSPCache.getIntelligentPracticeCoinsSize();
    }

    public static void setRaiseCount(int raiseNum) {
        StudentInfoSPCache.setIntelligentPracticeCoinsSize(raiseNum);
    }

    public static void setAllExercisedKnowledgePointCount(String count) {
        StudentInfoSPCache.setAllExercisedKnowledgePointCount(count);
    }

    public static void setLeftKnowledgePointCount(String count) {
        StudentInfoSPCache.setLeftKnowledgePointCount(count);
    }

    public static String getAllExercisedKnowledgePointCount() {
        return StudentInfoSPCache.getAllExercisedKnowledgePointCount();
    }

    public static String getLeftKnowledgePointCount() {
        return StudentInfoSPCache.getLeftKnowledgePointCount();
    }

    /**
     * RaiseUtils.scheduleReminder reads this value: 0 means no reminder, 2 means weekly and any
     * other value daily.
     */
    public static int getWrongRemindType() {
        return UserInfoSPCache.getWrongRemindType(2);
    }

    public static void setWrongRemindType(int type) {
        UserInfoSPCache.setWrongRemindType(type);
    }

    /**
     * Together with getRaiseMinute this gives the reminder's time of day, which scheduleReminder
     * applies in the GMT+8 zone.
     */
    public static int getRaiseHour() {
        return UserInfoSPCache.getWrongRemindHour();
    }

    public static int getRaiseMinute() {
        return UserInfoSPCache.getWrongRemindMinute();
    }

    public static boolean isMember() {
        return StudentInfoSPCache.isMember();
    }

    /**
     * Practice counts as enabled only when a student id is stored.
     */
    public static boolean isPracticeEnabled() {
        return CommonSPCache.hasStudentId();
    }

    /**
     * getJigouStudentName is used only when both hasJigou and isJigou are true; otherwise the
     * regular student name is returned.
     */
    public static String getUserName() {
        return HfsCommonPref.hasJigou()
                && HfsCommonPref.isJigou()
                ? StudentInfoSPCache.getJigouStudentName() : StudentInfoSPCache.getStudentName();
    }

    public static String getSkinAvatar() {
        return StudentInfoSPCache.getSkinAvatar();
    }

    public static void setGuideStatus(int status) {
        HfsApp.getInstance().getSharedPreferences("raise", 0).edit().putInt("guideStatus", status).apply();
    }

    /**
     * Returns 0 when no state has been saved; isDirectJoinEnabled likewise returns false when its
     * key is absent.
     */
    public static int getErrorBookPlanState() {
        return HfsApp.getInstance().getSharedPreferences("raise", 0).getInt("errorBookPlanState", 0);
    }

    public static void setErrorBookPlanState(int state) {
        HfsApp.getInstance().getSharedPreferences("raise", 0).edit().putInt("errorBookPlanState", state).apply();
    }

    public static void setSubmitResult(boolean success) {
        HfsApp.getInstance().getSharedPreferences("raise", 0).edit().putBoolean("submitResult", success).apply();
    }

    public static boolean isDirectJoinEnabled() {
        return HfsApp.getInstance().getSharedPreferences("raise", 0).getBoolean("directJoin", false);
    }
}
