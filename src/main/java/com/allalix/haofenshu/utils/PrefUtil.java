/*
 * Static facade over the shared-preference caches and the account DAO, giving app code one place
 * to read and write stored user, student and school settings. Most methods forward a single call.
 * The synchronized ones lock on PrefUtil.class, which serializes only calls made through those
 * methods, not direct use of the caches or the unsynchronized methods here.
 */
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

public class PrefUtil {

    /**
     * Returns whatever StudentInfoSPCache currently holds; nothing is cached in this class.
     */
    public synchronized static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }

    public synchronized static void setNickname(String nickname) {
        UserInfoSPCache.setNickname(nickname);
    }

    public synchronized static void setAvatar(String avatar) {
        UserInfoSPCache.setAvatar(avatar);
    }

    public synchronized static String getSchoolNumber() {
        return StudentInfoSPCache.getXuejihao();
    }

    public synchronized static List<String> getExamNumbers() {
        return StudentInfoSPCache.getKaohaoList();
    }

    public synchronized static List<String> getStudentNumbers() {
        return StudentInfoSPCache.getXuehaoList();
    }

    public synchronized static long getMemberEndTime() {
        return StudentInfoSPCache.getMemberEnd();
    }

    /**
     * Writes the stored study-coin value.
     */
    public synchronized static void setStudentFloat(float f) {
        StudentInfoSPCache.setStudyCoinFloat(f);
    }

    public synchronized static String getUsername() {
        return UserInfoSPCache.getUsername();
    }

    public synchronized static void setUsername(String username) {
        UserInfoSPCache.setUsername(username);

    }


    public synchronized static String getAccountName() {
        // Reads the account row marked as logged in from the account DAO.
        AccountDb accountDb = AccountDaoImpl.INSTANCE.getLoginAccount();
        if (accountDb != null) {
            return accountDb.getAccount();
        }
        // No logged-in account yields an empty string rather than null, so callers can test with
        // isEmpty.
        return "";
    }

    public synchronized static void clearCommonCache() {
        // Clears the stored user info in CommonSPCache; the user and student caches used elsewhere
        // here are not touched by this call.
        CommonSPCache.clearUserInfo();
    }


    public static int getUserInt() {
        // 2 is passed through as the argument to getWrongRemindType.
        return UserInfoSPCache.getWrongRemindType(2);
    }

    /**
     * Writes the wrong-remind type that getUserInt reads back.
     */
    public static void setUserInt(int i) {
        UserInfoSPCache.setWrongRemindType(i);
    }

    /**
     * Returns the stored wrong-remind hour; getUserIntState returns the matching minute.
     */
    public static int getUserIntSetting() {
        return UserInfoSPCache.getWrongRemindHour();
    }

    public static int getUserIntState() {
        return UserInfoSPCache.getWrongRemindMinute();

    }


    /**
     * Sets the personal-notice flag; getUserFlag reads the same flag back.
     */
    public static void setNotNoticeAgain(boolean boo) {
        UserInfoSPCache.setPersonalIsNotice(boo);
    }

    public static boolean getUserFlag() {
        return UserInfoSPCache.isPersonalIsNotice();

    }

    /**
     * Returns the stored member activity id.
     */
    public static String getUpgradeParam() {
        return StudentInfoSPCache.getMemberActivityId();

    }


    /**
     * Reads the wrong-remind ring flag that setUserSwitch writes.
     */
    public static boolean isUserSwitchOn() {
        return UserInfoSPCache.isWrongRemindRing();

    }

    public static void setUserSwitch(boolean on) {
        UserInfoSPCache.setWrongRemindRing(on);

    }


    /**
     * Configured only when grade, gender and study level are all non-zero; a zero in any of them
     * counts as unset.
     */
    public synchronized static boolean isHfsConfigured() {
        return HfsCommonPref.getGrade() != 0 && HfsCommonPref.getGender() != 0
                && HfsCommonPref.getStudyLevel() != 0;
    }

    /**
     * Stores the whole ControlConfig in UserInfoSPCache.
     */
    public synchronized static void setControlConfig(ControlConfig controlConfig) {
        UserInfoSPCache.saveControlConfig(controlConfig);
    }

    /** The mine tab's red dot shows until the tab is clicked once. */
    public static boolean isMineTabClicked() {
        return UserInfoSPCache.isMineTabTip();
    }

    /**
     * Writes the flag read by isMineTabClicked; passing true hides the red dot from then on.
     */
    public static void setMineTabClicked(boolean clicked) {
        UserInfoSPCache.setMineTabTip(clicked);
    }

    /**
     * Takes no argument, so it can only mark the introduction as shown;
     * isHomeWorkIntroductionShown reads it.
     */
    public static void setHomeWorkIntroductionShown() {
        StudentInfoSPCache.setHomeWorkIntroductionShown();
    }

    public static boolean isHomeWorkIntroductionShown() {
        return StudentInfoSPCache.isHomeWorkIntroductionShown();
    }

    /**
     * Reads the error-garbage flag from UserInfoSPCache.
     */
    public static boolean hasShownSetError() {
        return UserInfoSPCache.isErrorGarbage();
    }
}
