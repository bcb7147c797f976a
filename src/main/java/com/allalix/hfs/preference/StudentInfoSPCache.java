/*
 * Caches one student's profile, membership, organization data and screen flags in a key-value
 * store, through static getters and setters. The store's file name is prefFileName plus a student
 * or user id, so each id has its own file. Every method reads or writes the single static prefs
 * field. Once initPrefs runs, later calls use the new id's file. saveSnapshot and
 * saveRePaymentInfo spread a server entity over many keys. Lists and objects are stored as JSON or
 * comma-joined strings. Some keys take a caller-supplied suffix, so the same flag is kept
 * separately per item.
 */
package com.allalix.hfs.preference;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.allalix.di.KodeinJava;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.ArrayUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.StudentType;
import com.allalix.yxrequest.enums.VirtualStudentType;
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxsp.YxSP;
import com.allalix.yxsp.YxSPManager;

import java.lang.reflect.Type;
import java.util.List;

public class StudentInfoSPCache {

    /**
     * These key strings are the names values are persisted under. Changing one leaves values saved
     * under the old string unreachable through these methods.
     */
    private static final String liveChoiceKey = "key_live_choice";//直播选择年级
    private static final String liveCourseCardStartKey = "key_live_course_card_star";//学生状态-服务起始时间
    private static final String liveCourseCardEndKey = "key_live_course_card_end";//学生状态-服务结束时间
    private static final String isLiveCourseMemberKey = "key_is_live_course_member";//是否是直播课会员
    private static final String memberActivityIdKey = "key_member_activity_id";
    /**
     * Used only as a prefix: getLastPayType and setLastPayType append a caller string, so each
     * suffix keeps its own last pay type.
     */
    private static final String lastPayTypeKey = "last_paytype";//最后支付方式
    private static final String allExercisedKnowledgePointCountKey = "key_all_exercised_knowledge_point_count";//已练知识点个数
    private static final String leftKnowledgePointCountKey = "key_left_knowledge_point_count";//可练知识点个数
    /**
     * This key and the next are prefixes: the marquee methods append an id, giving one shown flag
     * and one timestamp per id.
     */
    private static final String marqueeTipKey = "key_marquee_tip";//跑马灯提示1
    private static final String marqueeTipTodayKey = "key_marquee_tip_today";//跑马灯提示2
    /**
     * Prefix for per-item keys: setPaperAnaTrans and isPaperAnaTrans append their String argument.
     */
    private static final String paperAnaTransKey = "key_paper_ana_trans";//卷面分析状态
    private static final String contentShowKey = "key_content_show";//内容是否显示
    private static final String intelligentPracticeGetXuebiKey = "key_intelligent_practice_get_xuebi";//智能练习领取学币
    private static final String intelligentPracticeDialogKey = "key_intelligent_practice_dialog";//智能练习奖励弹窗显示
    private static final String intelligentPracticeCoinsSizeKey = "key_intelligent_practice_coins_size";//智能练习奖励大小
    private static final String recordPlayBackTipKey = "key_record_play_back_tip";//回放提示
    /**
     * Combined as scoreFunnyVideoKey + "_" + title, so each title has its own counter.
     */
    private static final String scoreFunnyVideoKey = "key_score_funny_video";//跟读趣味短视频评分
    private static final String studentBindingTypeKey = "studentBindingType";//学生绑定方式
    private static final String liveCardsDialogKey = "KEY_LIVE_CARDS_DIALOG";//一对一续费提示弹窗跟随用户
    private static final String homeWorkIntroductionShowKey = "key_home_work_introduction_IS_show";//练习引导是否展示过
    private static final String scoreYinDaoShowKey = "key_score_yin_dao_is_show";//评分引导是否展示过
    private static final String gestureLiveKey = "key_gesture_live";//直播手势
    private static final String gestureLiveBackKey = "key_gesture_liveback";//直播回放手势
    /**
     * Base file name. The student or user id is appended at both places that open prefs, so
     * different ids never share stored values.
     */
    private static final String prefFileName = "studentinfo_pref_v3";//SharedPreferences文件名
    private static final String speedLiveBackKey = "key_speed_liveback";//回放倍速
    private static final String gestureNormalKey = "key_gesture_normal";//普通页面手势
    private static final String speedNormalKey = "key_speed_normal";//普通页面倍速

    private static final String isJigouKey = "key_is_jigou";//是否是机构用户
    private static final String hasJigouKey = "key_has_jigou";//是否有机构信息
    private static final String jigouStudentNameKey = "studentName_jigou";
    private static final String jigouKaohaoKey = "kaohao_jigou";
    private static final String jigouXuehaoKey = "xuehao_jigou";
    private static final String jigouXuejihaoKey = "xuejihao_jigou";
    private static final String jigouSchoolNameKey = "schoolname_jigou";
    private static final String jigouGradeKey = "student_grade_jigou";
    private static final String jigouClassNameKey = "student_className_jigou";
    private static final String jigouStudentIdKey = "student_studentId_jigou";
    private static final String jigouSchoolIdKey = "student_schoolId_jigou";
    private static final String genderKey = "gender";
    private static final String gradeKey = "grade";
    private static final String studyLevelKey = "study_level";
    private static final String skinPicKey = "key_customprofile_skin_pic";//学生个人中心皮肤上面图
    private static final String skinAvatarKey = "key_customprofile_skin_avatar";//学生个人中心皮肤下面图
    private static final String studentNameKey = "studentName";
    private static final String isMemberKey = "isMember";
    private static final String hasAvailablePackageKey = "hasAvailablePackage";
    private static final String liveMemberKey = "liveMember";
    /**
     * Holds the JSON of the first debit card only. The same key with "ALL" appended holds the JSON
     * of the whole list.
     */
    private static final String liveCardsKey = "KEY_LIVE_CARDS";
    private static final String creditCountKey = "KEY_CRIDIT_COUNT";
    /**
     * Current coin key, stored as a float. studyCoinKey below is only read by getStudyCoinFloat as
     * a fallback when this key is unset.
     */
    private static final String studyCoinFloatKey = "studyCoinFloat";
    private static final String studyCoinKey = "studyCoin";
    private static final String memberStartKey = "memberStart";
    private static final String memberEndKey = "memberEnd";
    private static final String stydyPointKey = "stydyPoint";
    private static final String schoolConfigKey = "school_config";
    private static final String schoolNameKey = "schoolname";
    private static final String xuejihaoKey = "xuejihao";
    private static final String kaohaoKey = "kaohao";
    private static final String xuehaoKey = "xuehao";

    private static final String studentGradeKey = "student_grade";
    private static final String schoolIdKey = "schoolId";
    private static final String bindTimeKey = "key_student_bind_time";
    private static final String isVirtualKey = "key_student_is_virtual";
    private static final String virtualTypeKey = "key_student_virtual_type";
    private static final String changeBindTimeKey = "key_student_change_bind_time";

    /**
     * Opened when the class is first loaded, using whatever id CommonSPCache returns at that
     * moment. Mode 0 is passed through to YxSPManager.
     */
    private static YxSP prefs = YxSPManager.getInstance(KodeinJava.getInstance(Context.class),
            prefFileName + CommonSPCache.getStudentOrUserId(), 0);

    /**
     * Package-private. It points prefs at another id's file, and every later call in this class
     * uses that file. Values in the previous file are not copied over.
     */
    static void initPrefs(String studentOrUserId) {
        prefs = YxSPManager.getInstance(KodeinJava.getInstance(Context.class),
                prefFileName + studentOrUserId, 0);
    }

    public static boolean isLiveMember() {
        return prefs.getBoolean(liveMemberKey, false);
    }

    public static void setLiveMember(boolean isLiveMember) {
        prefs.putBoolean2(liveMemberKey, isLiveMember);
    }

    public static boolean isJigou() {
        return prefs.getBoolean(isJigouKey, false);
    }
    public static void setJigou(boolean  isJigou) {
        prefs.putBoolean2(isJigouKey, isJigou);
    }

    public static boolean hasJigou() {
        return prefs.getBoolean(hasJigouKey, false);
    }
    public static void setHasJigou(boolean hasJigou) {
        prefs.putBoolean2(hasJigouKey, hasJigou);
    }

    /**
     * 学校名
     */
    public static String getSchoolName() {
        return prefs.getString(schoolNameKey, "");
    }

    /**
     * snapshot must be non-null, because it is dereferenced straight away. The linked student is
     * saved first, which can also update the id held in CommonSPCache. An empty or null card list
     * leaves the previously stored cards in place.
     */
    static void saveSnapshot(UserSnapshot snapshot){
        saveLinkedStudent(snapshot.getLinkedStudent());
        prefs.putBoolean2(isMemberKey,snapshot.isMember());
        prefs.putBoolean2(liveMemberKey, snapshot.isLiveCourseMember());
        prefs.putBoolean2(hasAvailablePackageKey,snapshot.isHasAvailableStudyPackage());
        saveLiveCourseDebitCards(snapshot.getLiveCourseDebitCards());
        setLiveMember(snapshot.isLiveCourseMember());
        // With organization info present, only hasJigou is forced to true and isJigou keeps its
        // stored value. Without it, both flags are cleared.
        if(snapshot.getOrganInfo()!=null){
            setHasJigou(true);
            saveOrganInfo(snapshot.getOrganInfo());
        }else{
            setHasJigou(false);
            setJigou(false);
        }

    }

    /**
     * A null student is ignored. Otherwise every linked-student field is overwritten, including
     * with nulls or empty values the entity may carry.
     */
    public static void saveLinkedStudent(UserSnapshot.LinkedStudentBean student){
        if(student!=null){
            String studentId = student.getStudentId();
            // An empty id keeps the id already stored in CommonSPCache rather than replacing it
            // with blank.
            if(!TextUtils.isEmpty(studentId)){
                CommonSPCache.saveStudentId(studentId);
            }
            prefs.putString2(studentNameKey, student.getStudentName());
            // Lists are joined with ",". For example, ["A1","B2"] is stored as "A1,B2", and
            // getKaohaoList and getXuehaoList split it back on the same separator.
            prefs.putString2(kaohaoKey, ArrayUtils.join(student.getKaohao(), ","));
            prefs.putString2(xuehaoKey, ArrayUtils.join(student.getXuehao(), ","));
            prefs.putString2(xuejihaoKey, student.getXuejihao());
            prefs.putString2(schoolNameKey, student.getSchoolName());
            prefs.putString2(studentGradeKey, student.getGrade());
            prefs.putString2(schoolIdKey, student.getSchoolId());
            // The student's isVirtual value is an int here, and getStudentType reads it back.
            prefs.putInt2(isVirtualKey,student.isVirtual());
            prefs.putInt2(virtualTypeKey,student.getVirtualType());
            prefs.putLong2(bindTimeKey,student.getBindTime());
            prefs.putLong2(changeBindTimeKey,student.getChangeBindTime());
            // The grade string also becomes the live-course grade choice. An empty grade makes
            // that choice "初一".
            setLiveChoice(student.getGrade());
        }
    }


    /**
     * A null argument is ignored. This method does not touch the isJigou or hasJigou flags;
     * saveSnapshot sets those.
     */
    public static void saveOrganInfo(UserSnapshot.OrganInfoBean organInfo){
       if(organInfo!=null){
           prefs.putString2(jigouStudentNameKey, organInfo.getStudentName());
           prefs.putString2(jigouStudentIdKey, organInfo.getStudentId());
           prefs.putString2(jigouGradeKey, organInfo.getGrade());
           prefs.putString2(jigouClassNameKey, organInfo.getClassName());
           prefs.putString2(jigouSchoolNameKey, organInfo.getSchoolName());
           prefs.putString2(jigouSchoolIdKey, organInfo.getSchoolId());
           prefs.putString2(jigouKaohaoKey, organInfo.getKaohao());
           prefs.putString2(jigouXuehaoKey, organInfo.getXuehao());
           prefs.putString2(jigouXuejihaoKey, organInfo.getXuejihao());
       }

    }

    public static String getJigouStudentName(){
        return prefs.getString(jigouStudentNameKey,"");
    }
    public static void setJigouStudentName(String value){
        prefs.putString2(jigouStudentNameKey,value);
    }

    public static String getJigouStudentId(){
        return prefs.getString(jigouStudentIdKey,"");
    }
    public static void setJigouStudentId(String value){
        prefs.putString2(jigouStudentIdKey,value);
    }

    public static String getJigouGrade(){
        return prefs.getString(jigouGradeKey,"");
    }
    public static void setJigouGrade(String value){
        prefs.putString2(jigouGradeKey,value);
    }

    public static String getJigouClassName(){
        return prefs.getString(jigouClassNameKey,"");
    }
    public static void setJigouClassName(String value){
        prefs.putString2(jigouClassNameKey,value);
    }

    public static String getJigouSchoolName(){
        return prefs.getString(jigouSchoolNameKey,"");
    }
    public static void setJigouSchoolName(String value){
        prefs.putString2(jigouSchoolNameKey,value);
    }

    public static String getJigouSchoolId(){
        return prefs.getString(jigouSchoolIdKey,"");
    }
    public static void setJigouSchoolId(String value){
        prefs.putString2(jigouSchoolIdKey,value);
    }

    public static String getJigouXuehao(){
        return prefs.getString(jigouXuehaoKey,"");
    }
    public static void setJigouXuehao(String value){
        prefs.putString2(jigouXuehaoKey,value);
    }

    public static String getJigouXuejihao(){
        return prefs.getString(jigouXuejihaoKey,"");
    }
    public static void setJigouXuejihao(String value){
        prefs.putString2(jigouXuejihaoKey,value);
    }

    public static String getJigouKaohao(){
        return prefs.getString(jigouKaohaoKey,"");
    }
    public static void setJigouKaohao(String value){
        prefs.putString2(jigouKaohaoKey,value);
    }

    /**
     * A null or empty value is replaced by "初一", the same default getLiveChoice returns. So the
     * stored choice is never blank.
     */
    public static void setLiveChoice(String value) {
        prefs.putString2(liveChoiceKey, TextUtils.isEmpty(value) ? "初一" : value);
    }

    public static String getLiveChoice() {
        return prefs.getString(liveChoiceKey, "初一");
    }

    /**
     * A null config returns early, keeping the previously saved config.
     */
    public static void saveSchoolConfig(SchoolConfig config) {
        if (config == null) {
            return;
        }
        prefs.putString2(schoolConfigKey, JsonUtils.toJson(config));
    }

    /**
     * Never returns null: whenever fromJson yields null, including for the empty default string, a
     * fresh SchoolConfig is returned instead.
     */
    public static SchoolConfig getSchoolConfig() {
        SchoolConfig config = (SchoolConfig) JsonUtils.fromJson(prefs.getString(schoolConfigKey, ""),
                (Type) SchoolConfig.class);
        return config == null ? new SchoolConfig() : config;
    }

    /**
     * A null or empty list writes nothing, so earlier cards stay stored. Otherwise the first card
     * and the full list are written under separate keys.
     */
    public static void saveLiveCourseDebitCards(List<LiveCourseDebitCard> infos) {
        if (infos == null || infos.size() < 1) {
            return;
        }
        prefs.putString2(liveCardsKey, JsonUtils.toJson(infos.get(0)));
        prefs.putString2(liveCardsKey+"ALL", JsonUtils.toJson(infos));
    }
    /**
     * No fallback is applied, so the result is whatever fromJson returns for the stored string, or
     * for "" when nothing was saved.
     */
    public static List<LiveCourseDebitCard> getLiveCourseDebitCardList() {
        return (List<LiveCourseDebitCard>) JsonUtils.fromJson(prefs
                .getString(liveCardsKey+"ALL", ""), new TypeToken<List<LiveCourseDebitCard>>() {
        }.getType());
    }


    /**
     * Reads the single first-card entry written by saveLiveCourseDebitCards, with no fallback for
     * an empty store.
     */
    public static LiveCourseDebitCard getLiveCourseDebitCard() {
        return (LiveCourseDebitCard) JsonUtils.fromJson(prefs
                        .getString(liveCardsKey, ""),
                (Type) LiveCourseDebitCard.class);
    }


    public static void setXuejihao(String xuejihao) {
        prefs.putString2(xuejihaoKey, xuejihao);
    }

    public static String getXuejihao() {
        return prefs.getString(xuejihaoKey, "");
    }

    /**
     * Same comma-joined format that saveLinkedStudent writes for this key.
     */
    public static void setKaohaoList(List<String> kaohao) {
        prefs.putString2(kaohaoKey, ArrayUtils.join(kaohao, ","));
    }

    public static List<String> getKaohaoList() {
        return ArrayUtils.split(prefs.getString(kaohaoKey, ""), ",");
    }

    public static void setXuehaoList(List<String> xuehao) {
        prefs.putString2(xuehaoKey, ArrayUtils.join(xuehao, ","));
    }

    public static List<String> getXuehaoList() {
        return ArrayUtils.split(prefs.getString(xuehaoKey, ""), ",");
    }

    public static String getStudentName() {
        return prefs.getString(studentNameKey, "");
    }
    /**
     * Defaults to 0 when no bind time has been stored.
     */
    public static long getBindTime() {
        return prefs.getLong(bindTimeKey, 0);
    }

    /**
     * Defaults to -1 rather than 0, so a missing value can be told apart from a stored zero.
     */
    public static long getChangeBindTime() {
        return prefs.getLong(changeBindTimeKey, -1);
    }

    public static void setStudentName(String studentName) {
        prefs.putString2(studentNameKey, studentName);
    }

    public static String getStudentGrade() {
        return prefs.getString(studentGradeKey, "");
    }

    public static String getSchoolId() {
        return prefs.getString(schoolIdKey, "");
    }

    /**
     * When nothing is stored, the student counts as real, because the default is REALSTUDENT's
     * value.
     */
    public static int getStudentType() {
        return prefs.getInt(isVirtualKey, StudentType.REALSTUDENT.getValue());
    }

    public static void setStudentType(int isVirtual) {
        prefs.putInt2(isVirtualKey, isVirtual);
    }

    public static int getVirtualType() {
        return prefs.getInt(virtualTypeKey, 0);
    }

    public static void setVirtualType(int virtualType) {
        prefs.putInt2(virtualTypeKey, virtualType);
    }

    /**
     * True when nothing is stored, because getStudentType falls back to the REALSTUDENT value.
     */
    public static boolean isRealStudent() {
        return getStudentType() == StudentType.REALSTUDENT.getValue();
    }

    /**
     * Compares the stored virtual type with FROMPASS. The stored default is 0.
     */
    public static boolean isVirtualFromPass() {
        return getVirtualType() == VirtualStudentType.FROMPASS.getValue();
    }

    /**
     * A null info is ignored. The live-course flag is written under two keys:
     * isLiveCourseMemberKey and liveMemberKey, the latter through setLiveMember. Cards are
     * replaced only when the list is non-empty.
     */
    public static void saveRePaymentInfo(RePaymentInfo info) {
        if (info == null) {
            return;
        }
        prefs.putBoolean2(isMemberKey, info.isIsMember());
        prefs.putFloat2(studyCoinFloatKey, info.getStudyCoinFloat());
        prefs.putLong2(memberStartKey, info.getLastMemberBegin());
        prefs.putLong2(memberEndKey, info.getLastMemberEnd());
        prefs.putBoolean2(hasAvailablePackageKey, info.isHasAvailableStudyPackage());
        prefs.putLong2(liveCourseCardStartKey, info.getLastLiveCourseMemberBegin());
        prefs.putLong2(liveCourseCardEndKey, info.getLastLiveCourseMemberEnd());
        prefs.putBoolean2(isLiveCourseMemberKey, info.isLiveCourseMember());

        setLiveMember(info.isLiveCourseMember());

        saveLiveCourseDebitCards(info.getLiveCourseDebitCards());
    }

    public static boolean hasAvailablePackage(){
        return prefs.getBoolean(hasAvailablePackageKey,false);
    }
    /**
     * Can only set the flag to true. Only saveSnapshot and saveRePaymentInfo can write false, from
     * server data.
     */
    public static void setHasAvailablePackage(){
        prefs.putBoolean2(hasAvailablePackageKey,true);
    }
    /**
     * coupon must be non-null. Applying it marks the student as a member and replaces the stored
     * membership start and end with the coupon's times.
     */
    public static void saveUseCoupon(UseCoupon coupon) {
        prefs.putBoolean2(isMemberKey, true);
        prefs.putLong2(memberStartKey, coupon.getStartTime());
        prefs.putLong2(memberEndKey, coupon.getEndTime());
    }

    public static boolean isMember() {
        return prefs.getBoolean(isMemberKey, false);
    }

    public static void setMember(boolean isMember) {
        prefs.putBoolean2(isMemberKey, isMember);
    }

    /**
     * Returns 0 when no membership end time has been stored.
     */
    public static long getMemberEnd() {
        return prefs.getLong(memberEndKey, 0);
    }

    /**
     * Migrates the coin balance from the older studyCoinKey to the float key on first read.
     */
    public static float getStudyCoinFloat() {

//            学币重新存储
        float studyCoinFloat = prefs.getFloat(studyCoinFloatKey, -1);
        // -1 is the "unset" marker. Any non-negative stored float, including 0, is returned
        // directly.
        if (studyCoinFloat >= 0) {
            return studyCoinFloat;
        } else {
            float studyCoin;
            // If the old value was stored as a float, reading it as an int throws, and the catch
            // retries it as a float.
            try {
                studyCoin = prefs.getInt(studyCoinKey, 0);
            } catch (Exception e) {
                studyCoin = prefs.getFloat(studyCoinKey, 0);
            }
            // A non-negative old value is copied so later calls take the fast branch. For example,
            // old int 25 is stored as 25.0 and returned. If nothing is stored, 0 is copied. A
            // negative old value is not copied, and the read below returns 0.
            if (studyCoin >= 0) {
                prefs.putFloat2(studyCoinFloatKey, studyCoin);
            }
            return prefs.getFloat(studyCoinFloatKey, 0);
        }
    }

    public static void setStudyCoinFloat(float coin) {
        prefs.putFloat2(studyCoinFloatKey, coin);
    }

    public static int getStydyPoint() {
        return prefs.getInt(stydyPointKey, 0);
    }

    public static void setStydyPoint(int stydyPoint) {
        prefs.putInt2(stydyPointKey, stydyPoint);
    }

    // ------------------------ 个人信息 ------------------------
    public static int getGender() {
        return prefs.getInt(genderKey, 0);
    }

    public static void setGender(int gender) {
        prefs.putInt2(genderKey, gender);
    }

    public static int getGrade() {
        return prefs.getInt(gradeKey, 0);
    }

    public static void setGrade(int grade) {
        prefs.putInt2(gradeKey, grade);
    }

    public static int getStudyLevel() {
        return prefs.getInt(studyLevelKey, 0);
    }

    public static void setStudyLevel(int studyLevel) {
        prefs.putInt2(studyLevelKey, studyLevel);
    }

    public static String getSkinPic() {
        return prefs.getString(skinPicKey, "");
    }

    public static void setSkinPic(String skinPic) {
        prefs.putString2(skinPicKey, skinPic);
    }

    public static String getSkinAvatar() {
        return prefs.getString(skinAvatarKey, "");
    }

    public static void setSkinAvatar(String skinAvatar) {
        prefs.putString2(skinAvatarKey, skinAvatar);
    }

    // ----------------------- 学生优惠信息 -------------------------------------
    public static void setMemberActivityId(String activityId) {
        prefs.putString2(memberActivityIdKey, activityId);
    }

    public static String getMemberActivityId() {
        return prefs.getString(memberActivityIdKey, "");
    }

    /**
     * The String parameter is not a default value but a key suffix. payType is the fallback
     * returned when nothing is stored. For example, suffix "vip" reads "last_paytypevip".
     */
    public static int getLastPayType(String defaultValue, int payType) {
        return prefs.getInt(lastPayTypeKey + defaultValue, payType);
    }

    /**
     * The argument order is the reverse of getLastPayType: the value comes first, then the key
     * suffix.
     */
    public static void setLastPayType(int payType, String defaultValue) {
        prefs.putInt2(lastPayTypeKey + defaultValue, payType);
    }

    public static String getAllExercisedKnowledgePointCount() {
        return prefs.getString(allExercisedKnowledgePointCountKey, "");
    }

    public static String getLeftKnowledgePointCount() {
        return prefs.getString(leftKnowledgePointCountKey, "");
    }

    public static void setAllExercisedKnowledgePointCount(String count) {
        prefs.putString2(allExercisedKnowledgePointCountKey, count);
    }

    public static void setLeftKnowledgePointCount(String count) {
        prefs.putString2(leftKnowledgePointCountKey, count);
    }

    /**
     * Keyed per id (an exam or paper id), and shown by default until hideMarqueeTip runs.
     */
    public static boolean isMarqueeTipShown(String id) {
        return prefs.getBoolean(marqueeTipKey + id, true);
    }

    public static void hideMarqueeTip(String id) {
        prefs.putBoolean2(marqueeTipKey + id, false);
    }

    /**
     * The default 0 is the epoch, which is never today, so an id with no recorded time shows. It
     * stays hidden for the rest of the day after setMarqueeTipTodayTime runs for that id.
     */
    public static boolean shouldShowMarqueeToday(String id) {
        long lastTime = prefs.getLong(marqueeTipTodayKey + id, 0L);
        return !DateUtils.isToday(lastTime);
    }

    /**
     * Records the current wall-clock time, so the check above is judged against the device clock.
     */
    public static void setMarqueeTipTodayTime(String id) {
        prefs.putLong2(marqueeTipTodayKey + id, System.currentTimeMillis());
    }

    /**
     * data3 is the value to store and data is the key suffix. isPaperAnaTrans reads with the same
     * suffix and defaults to false.
     */
    public static void setPaperAnaTrans(boolean data3, String data) {
        prefs.putBoolean2(paperAnaTransKey + data, data3);
    }

    public static boolean isPaperAnaTrans(String data) {
        return prefs.getBoolean(paperAnaTransKey + data, false);
    }

    /**
     * Content counts as shown until hideContent is called with the same string. There is no method
     * here that turns it back on.
     */
    public static boolean isContentShow(String content) {
        return prefs.getBoolean(contentShowKey + content, true);
    }

    public static void hideContent(String content) {
        prefs.putBoolean2(contentShowKey + content, false);
    }

    /**
     * Reward and dialog flags below use fixed keys, so they apply to the whole student file rather
     * than to any single item.
     */
    public static boolean isIntelligentPracticeGetXuebi() {
        return prefs.getBoolean(intelligentPracticeGetXuebiKey, false);
    }

    public static void setIntelligentPracticeGetXuebi(boolean data) {
        prefs.putBoolean2(intelligentPracticeGetXuebiKey, data);
    }

    public static boolean isIntelligentPracticeDialog() {
        return prefs.getBoolean(intelligentPracticeDialogKey, false);
    }

    public static void setIntelligentPracticeDialog(boolean data) {
        prefs.putBoolean2(intelligentPracticeDialogKey, data);
    }

    public static void setIntelligentPracticeCoinsSize(int data) {
        prefs.putInt2(intelligentPracticeCoinsSizeKey, data);
    }

    public static int getIntelligentPracticeCoinsSize() {
        return prefs.getInt(intelligentPracticeCoinsSizeKey, 0);
    }

    /**
     * 跟读趣味短视频评分，到8后重新从0开始
     */
    public static int incrementFunnyVideoScore(String title) {
        // The counter goes 1, 2, … 8, then 0, then 1 again. A title never scored starts from 0, so
        // the first call returns 1.
        int count = prefs.getInt(scoreFunnyVideoKey + "_" + title, 0);
        if (count == 8) {
            count = 0;
        } else {
            count = count + 1;
        }
        prefs.putInt2(scoreFunnyVideoKey + "_" + title, count);
        return count;
    }

    /**
     * Sets the flag to true only. Nothing here sets it back to false except clearAll.
     */
    public static void setRecordPlayBackTip() {
        prefs.putBoolean2(recordPlayBackTipKey, true);
    }

    public static boolean isRecordPlayBackTip() {
        return prefs.getBoolean(recordPlayBackTipKey, false);
    }

    public static void setStudentBindingType(int type) {
        prefs.putInt2(studentBindingTypeKey, type);
    }


    /**
     * The caller supplies the value returned when no binding type has been stored.
     */
    public static int getStudentBindingType(int defaultType) {
        return prefs.getInt(studentBindingTypeKey, defaultType);
    }

    /**
     * Defaults to false, so the dialog counts as not yet shown for a new student file.
     */
    public static boolean isLiveCardsDialogShown() {
        return prefs.getBoolean(liveCardsDialogKey, false);
    }

    public static void setLiveCardsDialogShown(boolean shown) {
        prefs.putBoolean2(liveCardsDialogKey, shown);
    }


    /**
     * Every gesture and speed switch in this block defaults to true, meaning it is on until it is
     * explicitly set to false.
     */
    public static boolean isGestureLive() {
        return prefs.getBoolean(gestureLiveKey, true);
    }

    public static void setGestureLive(boolean state) {
        prefs.putBoolean2(gestureLiveKey, state);
    }

    public static boolean isGestureLiveBack() {
        return prefs.getBoolean(gestureLiveBackKey, true);
    }

    public static void setGestureLiveBack(boolean state) {
        prefs.putBoolean2(gestureLiveBackKey, state);
    }

    public static boolean isSpeedLiveBack() {
        return prefs.getBoolean(speedLiveBackKey, true);
    }

    public static void setSpeedLiveBack(boolean state) {
        prefs.putBoolean2(speedLiveBackKey, state);
    }

    public static boolean isGestureNormal() {
        return prefs.getBoolean(gestureNormalKey, true);
    }

    public static void setGestureNormal(boolean state) {
        prefs.putBoolean2(gestureNormalKey, state);
    }

    public static boolean isSpeedNormal() {
        return prefs.getBoolean(speedNormalKey, true);
    }

    public static void setSpeedNormal(boolean state) {
        prefs.putBoolean2(speedNormalKey, state);
    }

    /**
     * Returns to 0 through getCreditCount when nothing is stored.
     */
    public static void setCreditCount(int count) {
        prefs.putInt2(creditCountKey, count);
    }

    public static int getCreditCount() {
        return prefs.getInt(creditCountKey, 0);
    }

    /**
     * Like the other "shown" setters here, it can only record true.
     */
    public static void setHomeWorkIntroductionShown() {
        prefs.putBoolean2(homeWorkIntroductionShowKey, true);
    }

    public static boolean isHomeWorkIntroductionShown() {
        return prefs.getBoolean(homeWorkIntroductionShowKey, false);
    }

    public static boolean isScoreYinDaoShown() {
        return prefs.getBoolean(scoreYinDaoShowKey, false);
    }

    public static void setScoreYinDaoShown() {
        prefs.putBoolean2(scoreYinDaoShowKey, true);
    }


    /**
     * Clears only the file prefs currently points to. Other ids' files are untouched, and the next
     * reads return each getter's default.
     */
    public static void clearAll() {
        prefs.clear2();
    }

    /**
     * Writes under a caller-chosen key in the same file as the named keys above. A key equal to
     * one of those constants would overwrite that value.
     */
    public static void setFlag(String key, boolean value) {
        prefs.putBoolean2(key, value);
    }

    /**
     * Returns false for any key never set through setFlag or otherwise.
     */
    public static boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }


}
