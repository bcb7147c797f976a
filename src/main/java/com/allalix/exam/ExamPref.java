/*
 * Gathers exam-related settings behind static methods that forward to HfsApp, HfsCommonPref and
 * the CommonSPCache, StudentInfoSPCache and UserInfoSPCache stores, so exam screens reach them
 * through one class. Most methods are one-line getters and setters paired with matching cache
 * methods. A few add logic of their own, such as choosing a student name source, returning a
 * constant, or comparing the user id with a fixed value.
 */
package com.allalix.exam;

import android.app.Activity;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.yxrequest.config.entity.SchoolConfig;

/**
 * 考试相关业务缓存
 */
public class ExamPref {

    public static boolean isStudentClient() {
        return HfsApp.getInstance().isStudentClient();
    }

    public static boolean isContentShow(String content) {
        return StudentInfoSPCache.isContentShow(content);
    }

    public static void hideContent(String content) {
        StudentInfoSPCache.hideContent(content);
    }
    public static String getStudentKey(){
        // The jigou student name is used only when both checks pass. If hasJigou is false, the
        // short-circuit && skips isJigou and the plain student name is returned.
        if(HfsCommonPref.hasJigou()&&HfsCommonPref.isJigou()){
            return StudentInfoSPCache.getJigouStudentName();
        }else{
            return StudentInfoSPCache.getStudentName();
        }
    }
    public static String getJigouStudentName() { return StudentInfoSPCache.getJigouStudentName();}

    public static String getStudentName() { return StudentInfoSPCache.getStudentName(); }

    public static String getStudentNickName() { return HfsCommonPref.getNickName(); }

    public static String getStudentId() { return CommonSPCache.getStudentId(); }

    /**
     * Unlike its neighbours this reads no cache, so no stored value can change the result.
     */
    public static boolean isLockNoticeHidden() { return false; }

    public static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }
    public static float getStudentScale(){
        return StudentInfoSPCache.getStudyCoinFloat();
    }
    /**
     * isFirstEnter and setNotFirstEnter are the only wrappers here that take an Activity, which
     * they pass through to UserInfoSPCache.
     */
    public static boolean isFirstEnter(Activity activity) {
        return UserInfoSPCache.isFirstEnter(activity);
    }

    public static void setNotFirstEnter(Activity activity) {
         UserInfoSPCache.setNotFirstEnter(activity);
    }

    /**
     * The names here differ from the cache keys they touch: this reads isMember, isUserFlag and
     * setUserFlag use the MoNi guide shown flag, and isUserToggle and setUserToggle use the
     * simulation screen flag.
     */
    public static boolean isStudentFlagSet(){
        return StudentInfoSPCache.isMember();
   }
    public static boolean isUserFlag(){
        return UserInfoSPCache.isMoNiGuideShown();
    }

    public static void setUserFlag(boolean isNotFirst) {
        UserInfoSPCache.setMoNiGuideShown(isNotFirst);
    }

    public static boolean isUserToggle() {
        return UserInfoSPCache.isSimulationScreen();
    }

    public static void setUserToggle(boolean simulationScreen) {
        UserInfoSPCache.setSimulationScreen(simulationScreen);
    }

    /**
     * Marquee tips are keyed by id. The hide pair and the today pair call different cache methods,
     * so a caller that wants both effects must call both setters.
     */
    public static boolean isMarqueeTipShown(String id) {
        return StudentInfoSPCache.isMarqueeTipShown(id);
    }

    public static void hideMarqueeTip(String id) {
        StudentInfoSPCache.hideMarqueeTip(id);
    }

    public static boolean shouldShowMarqueeToday(String id) {
        return StudentInfoSPCache.shouldShowMarqueeToday(id);
    }

    public static void setMarqueeTipTodayTime(String id) {
        StudentInfoSPCache.setMarqueeTipTodayTime(id);
    }

    public static void setSchoolConfig(SchoolConfig config) {
        StudentInfoSPCache.saveSchoolConfig(config);
    }

    public static String getUserId() {
        return CommonSPCache.getUserId();
    }

    /**
     * True only when the stored user id equals this fixed literal. Because equals is called on the
     * literal, a null user id yields false rather than throwing.
     */
    public static boolean isTargetApp() {
        return "571358d800000a870f52e711".equals(getUserId());
    }

    /**
     * Passes the fixed argument 2 to the cache reader; the hour and minute getters take no
     * argument.
     */
    public static int getWrongRemindType() {
        return UserInfoSPCache.getWrongRemindType(2);
    }

    public static void setWrongRemindType(int type) {
        UserInfoSPCache.setWrongRemindType(type);
    }

    /**
     * Hour, minute, ring and shake go through separate cache calls, so setting a full reminder
     * means calling each setter. Nothing here checks that hour or minute are in range.
     */
    public static int getWrongRemindHour() {
        return UserInfoSPCache.getWrongRemindHour();
    }

    public static void setWrongRemindHour(int hour) {
        UserInfoSPCache.setWrongRemindHour(hour);
    }

    public static int getWrongRemindMinute() {
        return UserInfoSPCache.getWrongRemindMinute();
    }

    public static void setWrongRemindMinute(int minute) {
        UserInfoSPCache.setWrongRemindMinute(minute);
    }

    public static boolean isWrongRemindRing() {
        return UserInfoSPCache.isWrongRemindRing();
    }

    public static void setWrongRemindRing(boolean wrongRemindRing) {
        UserInfoSPCache.setWrongRemindRing(wrongRemindRing);
    }

    public static boolean isWrongRemindShake() {
        return UserInfoSPCache.isWrongRemindShake();
    }

    public static void setWrongRemindShake(boolean shake) {
        UserInfoSPCache.setWrongRemindShake(shake);
    }

    /**
     * This pair and saveErrorMode or getErrorMode lock on the ExamPref class, so calls to them
     * never overlap one another.
     */
    public synchronized static void setErrorGarbage(boolean isErrorGarbage){
        UserInfoSPCache.setErrorGarbage(isErrorGarbage);
    }

    public synchronized static boolean isErrorGarbage(){
        return UserInfoSPCache.isErrorGarbage();
    }

    public synchronized static void saveErrorMode(String subjectName, String mode){
        UserInfoSPCache.saveErrorMode(subjectName, mode);
    }

    public synchronized static String getErrorMode(String subjectName){
        return UserInfoSPCache.getErrorMode(subjectName);
    }

    /**
     * The push open show time is kept as a String, so its format is whatever the caller passes to
     * setExamPushOpenShowTime.
     */
    public static String getExamPushOpenShowTime(){
        return UserInfoSPCache.getExamPushOpenShowTime();
    }

    public static void setExamPushOpenShowTime(String time){
        UserInfoSPCache.setExamPushOpenShowTime(time);
    }

}
