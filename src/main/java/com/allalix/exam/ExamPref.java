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

    public static boolean isStudentClient2() {
        return HfsApp.getInstance().isStudentClient();
    }

    public static boolean isStudentInfoSet(String studentName) {
        return StudentInfoSPCache.isContentShow(studentName);
    }

    public static void setStudentInfoValue(String studentName) {
        StudentInfoSPCache.hideContent(studentName);
    }
    public static String getStudentKey(){
        // Takes the name from getJigouStudentName only when the student is bound and the profile
        // is set; otherwise it takes getStudentName.
        if(HfsCommonPref.hasJigou()&&HfsCommonPref.isJigou()){
            return StudentInfoSPCache.getJigouStudentName();
        }else{
            return StudentInfoSPCache.getStudentName();
        }
    }
    /**
     * Always returns the jigou name, whatever the binding state.
     */
    public static String getStudentCode() { return StudentInfoSPCache.getJigouStudentName();}

    public static String getStudentName() { return StudentInfoSPCache.getStudentName(); }

    public static String getStudentNickName() { return HfsCommonPref.getNickName(); }

    public static String getStudentId() { return CommonSPCache.getStudentId(); }

    public static boolean isLockNoticeHidden() { return false; }

    public static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }
    public static float getStudentScale(){
        return StudentInfoSPCache.getStudyCoinFloat();
    }
    /**
     * Returns isFirstEnter, so true means the first entry is not yet marked.
     */
    public static boolean isActivityShown(Activity activity) {
        return UserInfoSPCache.isFirstEnter(activity);
    }

    public static void markActivityShown(Activity activity) {
         UserInfoSPCache.setNotFirstEnter(activity);
    }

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

    public static boolean isStudentTagged(String studentName) {
        return StudentInfoSPCache.isMarqueeTipShown(studentName);
    }

    public static void tagStudent(String studentName) {
        StudentInfoSPCache.hideMarqueeTip(studentName);
    }

    public static boolean isStudentMarked(String studentName) {
        return StudentInfoSPCache.shouldShowMarqueeToday(studentName);
    }

    public static void markStudent(String studentName) {
        StudentInfoSPCache.setMarqueeTipTodayTime(studentName);
    }

    public static void setSchoolConfig(SchoolConfig config) {
        StudentInfoSPCache.saveSchoolConfig(config);
    }

    public static String getCommonCode() {
        return CommonSPCache.getUserId();
    }

    public static boolean isTargetApp() {
        // True only when the stored user id equals this exact value; a null id gives false.
        return "571358d800000a870f52e711".equals(getCommonCode());
    }

    public static int getUserLevel() {
        // The value 2 is passed to getWrongRemindType as the default.
        return UserInfoSPCache.getWrongRemindType(2);
    }

    public static void setUserLevel(int style) {
        UserInfoSPCache.setWrongRemindType(style);
    }

    /**
     * The score and rank accessors below read and write the wrong remind hour and minute.
     */
    public static int getUserScore() {
        return UserInfoSPCache.getWrongRemindHour();
    }

    public static void setUserScore(int hour) {
        UserInfoSPCache.setWrongRemindHour(hour);
    }

    public static int getUserRank() {
        return UserInfoSPCache.getWrongRemindMinute();
    }

    public static void setUserRank(int minute) {
        UserInfoSPCache.setWrongRemindMinute(minute);
    }

    public static boolean isUserEnabled() {
        return UserInfoSPCache.isWrongRemindRing();
    }

    public static void setUserEnabled(boolean wrongRemindRing) {
        UserInfoSPCache.setWrongRemindRing(wrongRemindRing);
    }

    public static boolean isUserVisible() {
        return UserInfoSPCache.isWrongRemindShake();
    }

    public static void setUserVisible(boolean shake) {
        UserInfoSPCache.setWrongRemindShake(shake);
    }

    /**
     * This pair and putUserValue or getUserValue lock on the ExamPref class, so calls to them
     * never overlap one another.
     */
    public synchronized static void setUserReady(boolean garbage){
        UserInfoSPCache.setErrorGarbage(garbage);
    }

    public synchronized static boolean isUserReady(){
        return UserInfoSPCache.isErrorGarbage();
    }

    public synchronized static void putUserValue(String studentName, String isFirst){
        UserInfoSPCache.saveErrorMode(studentName, isFirst);
    }

    public synchronized static String getUserValue(String studentName){
        return UserInfoSPCache.getErrorMode(studentName);
    }

    /**
     * Returns the exam push open show time, not a user name.
     */
    public static String getUserName(){
        return UserInfoSPCache.getExamPushOpenShowTime();
    }

    public static void setUserTag(String tag){
        UserInfoSPCache.setExamPushOpenShowTime(tag);
    }

}
