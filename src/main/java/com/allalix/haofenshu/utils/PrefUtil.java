package com.allalix.haofenshu.utils;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.SchoolConfig;

import java.util.List;

/**
 * Static facade over the SP caches; about half the methods are synchronized on the class, and the
 * rest are not.
 */
public class PrefUtil {

    public synchronized static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }

    public synchronized static void setUserInfo(String json) {
        UserInfoSPCache.setUserInfo(json);
    }

    public synchronized static void setUserAuxInfo(String json) {
        UserInfoSPCache.setUserAuxInfo(json);
    }

    public synchronized static String getStudentString() {
        return StudentInfoSPCache.getStudentString();
    }

    public synchronized static List<String> getStudentStringList() {
        return StudentInfoSPCache.getStudentStringList();
    }

    public synchronized static List<String> getStudentTagList() {
        return StudentInfoSPCache.getStudentTagList();
    }

    public synchronized static long getStudentLong() {
        return StudentInfoSPCache.getStudentLong();
    }

    public synchronized static void setStudentFloat(float f) {
        StudentInfoSPCache.setStudentFloat(f);
    }

    public synchronized static String getUserString() {
        return UserInfoSPCache.getUserString();
    }

    public synchronized static void setUserInfoOther(String json) {
        UserInfoSPCache.setUserInfoOther(json);

    }


    public synchronized static String getAccountName() {
        // No logged-in account yields an empty string, never null.
        AccountDb accountDb = AccountDaoImpl.INSTANCE.getLoginAccount();
        if (accountDb != null) {
            return accountDb.getAccount();
        }
        return "";
    }

    public synchronized static void clearCommonCache() {
        CommonSPCache.clearCommonCache();
    }


    public static int getUserInt() {
        // 2 is passed through as the argument to getUserInt.
        return UserInfoSPCache.getUserInt(2);
    }

    public static void setUserInt(int i) {
        UserInfoSPCache.setUserInt(i);
    }

    public static int getUserIntSetting() {
        return UserInfoSPCache.getUserIntSetting();
    }

    public static int getUserIntState() {
        return UserInfoSPCache.getUserIntState();

    }


    public static void setUserFlag(boolean boo) {
        UserInfoSPCache.setUserFlag(boo);
    }

    public static boolean getUserFlag() {
        return UserInfoSPCache.getUserFlag();

    }

    public static String getStudentValue() {
        return StudentInfoSPCache.getStudentValue();

    }


    public static boolean isUserSwitchOn() {
        return UserInfoSPCache.isUserSwitchOn();

    }

    public static void setUserSwitch(boolean f) {
        UserInfoSPCache.setUserSwitch(f);

    }


    /**
     * Configured only when level, grade and term are all non-zero; a zero in any of them counts as
     * unset.
     */
    public synchronized static boolean isHfsConfigured() {
        return HfsCommonPref.getStudentLevel() != 0 && HfsCommonPref.getStudentGrade() != 0
                && HfsCommonPref.getStudentTerm() != 0;
    }

    public synchronized static void setControlConfig(ControlConfig controlConfig) {
        UserInfoSPCache.setControlConfig(controlConfig);
    }

    /** The mine tab's red dot shows until the tab is clicked once. */
    public static boolean isMineTabClicked() {
        return UserInfoSPCache.isMineTabTip();
    }

    public static void setMineTabClicked(boolean clicked) {
        UserInfoSPCache.setMineTabTip(clicked);
    }

    public static void resetStudentPref() {
        StudentInfoSPCache.resetStudentPref();
    }

    public static boolean isStudentPrefSet() {
        return StudentInfoSPCache.isStudentPrefSet();
    }
}
