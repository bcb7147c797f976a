/*
 * Static accessors over the student and user preference caches, so the exchange screens can read
 * and write profile, points, study coin and credit-task state without touching the caches
 * directly. Each method passes straight through to one cache call, except the student-name and
 * display-name lookups, which choose a source or combine values.
 */
package com.allalix.user.exchange;

import android.text.TextUtils;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.yxrequest.config.entity.SchoolConfig;

public class ConfigInfo {

    public static String getStudentName() {
        // The institution-specific name is used only when both hasJigou and isJigou hold;
        // otherwise the regular student name is returned.
        if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
            return StudentInfoSPCache.getJigouStudentName();
        } else {
            return StudentInfoSPCache.getStudentName();
        }
    }

    public static String getUserName() {
        return UserInfoSPCache.getNickname();
    }

    public static String getAvatar() {
        return UserInfoSPCache.getAvatar();
    }

    public static int getPoints() {
        return StudentInfoSPCache.getCreditCount();
    }


    public static void setPoints(int points) {
        StudentInfoSPCache.setCreditCount(points);
    }

    public static float getStudyCoin() {
        return StudentInfoSPCache.getStudyCoinFloat();
    }

    public static void setStudyCoin(float studyCoin) {
        StudentInfoSPCache.setStudyCoinFloat(studyCoin);
    }

    public static int getUserIntSetting(int type) {
        return UserInfoSPCache.getCreditTaskReceiveNum(type);
    }


    public static String getCreditFirstSignInTime() {
        return UserInfoSPCache.getCreditFirstSignInTime();
    }


    public static boolean isUserFlagSet(int type) {
        return UserInfoSPCache.isCreditTaskNewState(type);
    }


    public static int getLiveGoodType() {
        // Reads the value stored under the key good_type_live and falls back to 14 when nothing is
        // stored.
        return StudentInfoSPCache.getLastPayType("good_type_live", 14);
    }


    public static void saveStudentString(int code, String value) {
        StudentInfoSPCache.setLastPayType(code, value);
    }


    public static boolean isMember() {
        return StudentInfoSPCache.isMember();
    }


    public static long getUserTimestamp() {
        return UserInfoSPCache.getCreditRankingListLastUpdateTime();
    }


    public static void setUserTimestamp(long timestamp) {
        UserInfoSPCache.setCreditRankingListLastUpdateTime(timestamp);
    }

    public static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }

    public static String getDisplayName() {
        // With nickname N and student name S this yields S(N), while an empty or null nickname
        // yields just S. The nickname is read from the cache twice.
        if (TextUtils.isEmpty(getUserName())) {
            return getStudentName();
        } else {
            return getStudentName() + "(" + getUserName() + ")";
        }
    }
}
