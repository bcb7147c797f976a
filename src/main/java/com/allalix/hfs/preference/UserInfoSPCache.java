/*
 * Keeps per-user settings and cached server data in a key-value store whose file name ends with
 * the current user id, and exposes them as static getters and setters. Each setter writes one key
 * through the shared prefs handle, and each getter reads that key back with a fixed default, so
 * callers never open a store themselves. Compound values such as ad lists, configs, rewards and
 * exam overviews are stored as JSON strings through JsonUtils and parsed back on read. Several
 * keys are built at run time by appending an id, role, type, user id or app version to a base key.
 * Every method goes through the one static prefs field, so all reads and writes follow whichever
 * user switchUser last selected.
 */
package com.allalix.hfs.preference;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.allalix.di.KodeinJava;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.activities.entity.DiversionAddress;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;
import com.allalix.yxrequest.userCenter.entity.KbReward;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxsp.YxSP;
import com.allalix.yxsp.YxSPManager;

import java.lang.reflect.Type;
import java.util.List;

public class UserInfoSPCache {

    private static final String FUDAO_LESSON_KEY = "fudaoLesson";

    private static final String SHOW_BIND_STUDENT_POP_KEY = "key_show_bind_student_pop";
    /**
     * 高校推荐（北京，上海）
     */
    private static final String PERSONAL_IS_NOTICE_KEY = "personalIsNotice";
    private static final String UNIVERSITY_REGION_KEY = "university_region";
    /**
     * 错题消灭模式
     */
    private static final String ERROR_MODE_KEY = "key_error_mode";
    /**
     * 设置-错题本-复习提醒
     */
    private static final String WRONG_REMIND_TYPE_KEY = "wrong_remind_type";
    private static final String WRONG_REMIND_HOUR_KEY = "wrong_remind_hour";
    private static final String WRONG_REMIND_MINUTE_KEY = "wrong_remind_minute";
    private static final String WRONG_REMIND_RING_KEY = "wrong_remind_ring";
    private static final String WRONG_REMIND_SHAKE_KEY = "wrong_remind_shake";
    /**
     * 学分
     */
    private static final String CREDIT_TASK_RECEIVE_NUM_KEY = "credit_task_receive_num";
    private static final String CREDIT_FIRST_SIGN_IN_TIME_KEY = "credit_first_sign_in_time";
    private static final String CREDIT_TASK_NEW_STATE_KEY = "credit_task_new_state";
    private static final String CREDIT_GOOD_LAST_MODIFY_TIME_KEY = "credit_good_last_modify_time";
    private static final String CREDIT_RECOMMEND_GOOD_LAST_MODIFY_TIME_KEY = "credit_recommend_good_last_modify_time";
    private static final String CREDIT_RANKING_LIST_LAST_UPDATE_TIME_KEY = "credit_ranking_list_last_update_time";
    private static final String CREDIT_LUCK_DRAW_ID_KEY = "credit_luck_draw_id";
    private static final String CREDIT_FRESH_MAN_STATE_KEY = "credit_fresh_man_state_key";
    private static final String CREDIT_WEEK_TASK_STATE_KEY = "credit_week_task_state_key";
    private static final String CREDIT_FRESH_MAN_TASK_HAS_NEW_KEY = "credit_fresh_man_task_has_new";
    private static final String CREDIT_WEEK_TASK_HAS_NEW_KEY = "credit_week_task_has_new";


    private static final String MAIL_SYSTEM_LAST_TIME_KEY = "mail_system_last_time";
    private static final String MAIL_RECEIVE_LAST_TIME_KEY = "mail_receive_last_time";
    private static final String MAIL_WISH_LAST_TIME_KEY = "mail_wish_last_time";

    private static final String KB_REWARD_PACKAGE_KEY = "kb_reward_package";
    private static final String EXAM_RELEASE_POP_SHOW_KEY = "exam_release_pop_show";
    /**
     * Public base key; saveAdConfig and getAdConfig append the ad type, so type 2 lives under
     * key_ad_config2 and each type is replaced or removed on its own.
     */
    public static final String AD_CONFIG_KEY = "key_ad_config";
    private static final String EXAM_RELEASE_DATA_KEY = "exam_release_data";
    private static final String EXAM_PUSH_OPEN_SHOW_TIME_KEY = "exam_push_open_show_time";
    //在线作答
    private static final String EXAM_ONLINE_ANSWER_KEY = "exam_online_answer";
    /*
      我的标签是否显示
     */
    public static final String MINE_TAB_TIP_KEY = "key_mine_tab_tip";
    //是否是第一次点击直播
    public static final String LIVE_TAB_FIRST_KEY = "key_live_tab_first";
    //是否是第一次点击分数模块
    public static final String SCORE_TAB_FIRST_KEY = "key_score_tab_first";
    //直播功能的引导页位置
    public static final String LIVE_INTRO_POSITION_KEY = "key_live_intro_position";
    //查分功能的引导页位置
    public static final String SCORE_INTRO_POSITION_KEY = "key_score_intro_position";
    //分数模块模拟大屏
    public static final String SIMULATION_SCREEN_KEY = "key_simulation_screen";


    /**
     * Base name of the store; the user id is appended, so user 42 reads and writes
     * userinfo_pref_v342 and different accounts keep separate entries.
     */
    private static final String USER_INFO_PREF_NAME = "userinfo_pref_v3";
    private static final String AVATAR_KEY = "avatar";
    private static final String BIRTHDAY_KEY = "birthday";
    private static final String EMAIL_KEY = "email";
    private static final String GENDER_KEY = "gender_sex";
    private static final String LOCATION_KEY = "location";
    private static final String NICKNAME_KEY = "nickname";
    private static final String USERNAME_KEY = "username";
    private static final String PHONE_NUM_KEY = "phonenum";
    private static final String IS_ALLOW_KEY = "isallow";
    private static final String HAS_BOUND_WECHAT_KEY = "hasBoundWechat";
    private static final String BANNER_CLICK_TIME_KEY = "key_banner_click_time";
    private static final String EXAM_CLICK_TIME_KEY = "key_exam_click_time";
    private static final String ERROR_GARBAGE_KEY = "key_error_gabage";
    private static final String MO_NI_GUIDE_KEY = "key_mo_ni_guide";
    private static final String TIME_LINE_GUIDE_KEY = "key_time_line_guide";
    private static final String DIVERSION_ADDRESS_KEY = "key_diversion_address";

    private static final String CONTROL_CONFIG_KEY = "KEY_control_config";
    private static final String IDENTITY_TYPE_KEY = "key_identity_type";//绑定学生所用的身份类型
    private static final String IDENTITY_CODE_KEY = "key_identity_code";
    private static final String BIND_PROMOTION_POP_UP_KEY = "key_bind_promotion_pop_up";

    /**
     * Shared handle used by every method below. It is opened when the class is first loaded, for
     * the user id CommonSPCache reports at that moment, and stays on that user until switchUser
     * replaces it.
     */
    private static YxSP prefs = YxSPManager.getInstance(KodeinJava.getInstance(Context.class), USER_INFO_PREF_NAME + CommonSPCache.getUserId(), 0);

    /**
     * Package-private, so only code in this package can retarget the store. It only reassigns the
     * handle and copies no entries: values written before the call stay in the old user's file,
     * and every later call reads and writes the new one.
     */
    static void switchUser(String userId) {
        prefs = YxSPManager.getInstance(KodeinJava.getInstance(Context.class), USER_INFO_PREF_NAME + userId, 0);
    }

    /**
     * A null snapshot is ignored and the stored profile stays as it was. Otherwise each profile
     * field is overwritten from the snapshot, and the same snapshot is then passed to
     * StudentInfoSPCache so the student cache is updated in the same call.
     */
    public static void saveUserSnapshot(UserSnapshot userSnapshot) {
        if (userSnapshot == null) {
            return;
        }
        prefs.putString2(AVATAR_KEY, userSnapshot.getAvatar());
        prefs.putString2(BIRTHDAY_KEY, userSnapshot.getBirthday());
        prefs.putString2(EMAIL_KEY, userSnapshot.getEmailAddress());
        prefs.putString2(GENDER_KEY, userSnapshot.getGender());
        prefs.putString2(LOCATION_KEY, userSnapshot.getLocation());
        prefs.putString2(NICKNAME_KEY, userSnapshot.getNickName());
        prefs.putString2(PHONE_NUM_KEY, userSnapshot.getPhoneNumber());
        prefs.putString2(USERNAME_KEY, userSnapshot.getUsername());
        prefs.putBoolean2(IS_ALLOW_KEY, userSnapshot.isAllowToChangeUserName());
        prefs.putBoolean2(HAS_BOUND_WECHAT_KEY, userSnapshot.isHadBoundWechat());
        StudentInfoSPCache.saveSnapshot(userSnapshot);
    }


    public static boolean isFudaoLesson() {
        return prefs.getBoolean(FUDAO_LESSON_KEY, false);
    }

    public static void setFudaoLesson(boolean fudao) {
        prefs.putBoolean2(FUDAO_LESSON_KEY, fudao);
    }

    /**
     * String getters in this class default to the empty string when the key has never been
     * written, for example before the first saveUserSnapshot.
     */
    public static String getLocation() {
        return prefs.getString(LOCATION_KEY, "");
    }

    public static String getNickname() {
        return prefs.getString(NICKNAME_KEY, "");
    }

    public static void setNickname(String nickname) {
        prefs.putString2(NICKNAME_KEY, nickname);
    }


    public static String getAvatar() {
        return prefs.getString(AVATAR_KEY, "");
    }

    public static void setAvatar(String avatar) {
        prefs.putString2(AVATAR_KEY, avatar);
    }

    public static String getPhoneNum() {
        return prefs.getString(PHONE_NUM_KEY, "");
    }

    public static void setPhoneNum(String phoneNum) {
        prefs.putString2(PHONE_NUM_KEY, phoneNum);
    }

    public static String getUsername() {
        return prefs.getString(USERNAME_KEY, "");
    }

    public static void setUsername(String username) {
        prefs.putString2(USERNAME_KEY, username);
    }

    public static String getEmail() {
        return prefs.getString(EMAIL_KEY, "");
    }

    public static void setAllowToChangeUserName(boolean isAllow) {
        prefs.putBoolean2(IS_ALLOW_KEY, isAllow);
    }

    public static boolean isAllowToChangeUserName() {
        return prefs.getBoolean(IS_ALLOW_KEY, false);
    }

    public static void setHadBoundWechat(boolean status) {
        prefs.putBoolean2(HAS_BOUND_WECHAT_KEY, status);
    }

    public static boolean isHadBoundWechat() {
        return prefs.getBoolean(HAS_BOUND_WECHAT_KEY, false);
    }

    /**
     * Reads the last click time saved for this banner id, with 0 when it was never marked, and
     * lets DateUtils decide whether that instant falls today. The id is appended to the base key,
     * so each banner is tracked separately.
     */
    public static Boolean isBannerClickedToday(String id) {
        long timeStamp = prefs.getLong(BANNER_CLICK_TIME_KEY + id, 0L);
        return DateUtils.isToday(timeStamp);
    }

    public static void markBannerClicked(String id) {
        // Stores wall-clock milliseconds; isBannerClickedToday must be given the same id string to
        // find this value.
        prefs.putLong2(BANNER_CLICK_TIME_KEY + id, System.currentTimeMillis());
    }


    /**
     * One shared timestamp for the exam entry, unlike banners, which are tracked per id.
     */
    public static Boolean isExamClickedToday() {
        long timeStamp = prefs.getLong(EXAM_CLICK_TIME_KEY, 0L);
        return DateUtils.isToday(timeStamp);
    }

    public static void markExamClicked() {
        prefs.putLong2(EXAM_CLICK_TIME_KEY, System.currentTimeMillis());
    }

    public static void setErrorGarbage(boolean isErrorGarbage) {
        prefs.putBoolean2(ERROR_GARBAGE_KEY, isErrorGarbage);
    }

    /**
     * Defaults to true, so a user who never set this option is treated as having it on.
     */
    public static boolean isErrorGarbage() {
        return prefs.getBoolean(ERROR_GARBAGE_KEY, true);
    }

    public static boolean isMoNiGuideShown() {
        return prefs.getBoolean(MO_NI_GUIDE_KEY, false);
    }

    public static void setMoNiGuideShown(boolean isShown) {
        prefs.putBoolean2(MO_NI_GUIDE_KEY, isShown);
    }

    /**
     * A null argument deletes the stored address, so a later getDiversionAddress no longer sees
     * the old one.
     */
    public static void saveDiversionAddress(DiversionAddress diversion) {
        if (diversion == null) {
            prefs.remove2(DIVERSION_ADDRESS_KEY);
        } else {
            prefs.putString2(DIVERSION_ADDRESS_KEY, JsonUtils.toJson(diversion));
        }
    }

    public static DiversionAddress getDiversionAddress() {
        String json = prefs.getString(DIVERSION_ADDRESS_KEY, "");
        // Reads the JSON written by saveDiversionAddress and parses it back with DiversionAddress
        // as the target type; a missing entry reaches the parser as the empty default.
        return (DiversionAddress) JsonUtils.fromJson(json, (Type) DiversionAddress.class);
    }

    /**
     * Unlike saveDiversionAddress, a null argument is ignored here, so the last stored config
     * survives a null update.
     */
    public static void saveControlConfig(ControlConfig controlConfig) {
        if (controlConfig != null) {
            prefs.putString2(CONTROL_CONFIG_KEY, JsonUtils.toJson(controlConfig));
        }
    }

    public static ControlConfig getControlConfig() {
        String json = prefs.getString(CONTROL_CONFIG_KEY, "");
        return (ControlConfig) JsonUtils.fromJson(json, (Type) ControlConfig.class);
    }

    /**
     * A null or empty list removes the entry for this type instead of saving an empty array;
     * entries for other types are untouched.
     */
    public static void saveAdConfig(List<AdData> adDataList, int type) {
        if (adDataList == null || adDataList.size() == 0) {
            prefs.remove2(AD_CONFIG_KEY + type);
            return;
        }
        prefs.putString2(AD_CONFIG_KEY + type, JsonUtils.toJson(adDataList));
    }

    public static List<AdData> getAdConfig(int type) {
        String json = prefs.getString(AD_CONFIG_KEY + type, "");
        // A TypeToken is needed because a List's element type is erased at run time; passing
        // List.class alone would not tell Gson to build AdData elements.
        return (List<AdData>) JsonUtils.fromJson(json, new TypeToken<List<AdData>>() {
        }.getType());
    }

    public static boolean isMineTabTip() {
        return prefs.getBoolean(MINE_TAB_TIP_KEY, false);
    }

    public static void setMineTabTip(boolean isTab) {
        prefs.putBoolean2(MINE_TAB_TIP_KEY, isTab);
    }

    public static boolean isLiveTabFirst() {
        return prefs.getBoolean(LIVE_TAB_FIRST_KEY, false);
    }

    public static void setLiveTabFirst(boolean isFirst) {
        prefs.putBoolean2(LIVE_TAB_FIRST_KEY, isFirst);
    }


    /**
     * Generic access to the same store: passing a public key such as LIVE_TAB_FIRST_KEY reads or
     * writes exactly the entry the named accessors use. Unset keys read as false.
     */
    public static void setBooleanByKey(String key, boolean isFirst) {
        prefs.putBoolean2(key, isFirst);
    }

    public static boolean getBooleanByKey(String key) {
        return prefs.getBoolean(key, false);
    }

    public static boolean isSimulationScreen() {
        return prefs.getBoolean(SIMULATION_SCREEN_KEY, false);
    }

    public static void setSimulationScreen(boolean isSimulation) {
        prefs.putBoolean2(SIMULATION_SCREEN_KEY, isSimulation);
    }

    public static boolean isScoreTabFirst() {
        return prefs.getBoolean(SCORE_TAB_FIRST_KEY, false);
    }

    public static void setScoreTabFirst(boolean isFirst) {
        prefs.putBoolean2(SCORE_TAB_FIRST_KEY, isFirst);
    }


    /**
     * Both intro positions default to 0 when nothing has been saved.
     */
    public static int getLiveIntroPosition() {
        return prefs.getInt(LIVE_INTRO_POSITION_KEY, 0);
    }

    public static void setScoreIntroPosition(int position) {
        prefs.putInt2(SCORE_INTRO_POSITION_KEY, position);
    }

    public static int getScoreIntroPosition() {
        return prefs.getInt(SCORE_INTRO_POSITION_KEY, 0);
    }

    public static void setLiveIntroPosition(int position) {
        prefs.putInt2(LIVE_INTRO_POSITION_KEY, position);
    }

    public static void setShowBindStudentPop(boolean isShow) {
        prefs.putBoolean2(SHOW_BIND_STUDENT_POP_KEY, isShow);
    }

    public static boolean isShowBindStudentPop() {
        return prefs.getBoolean(SHOW_BIND_STUDENT_POP_KEY, false);
    }

    /**
     * 是否在这个版本第一次进入 Activity
     */
    public static boolean isFirstEnter(Activity context) {
        // The key joins the activity's simple class name and the app version code, so MainActivity
        // on version 12 uses MainActivity12. Each new version code therefore starts again from the
        // default true.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return prefs.getBoolean(context.getClass().getSimpleName() + packageInfo.versionCode, true);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("isFirstEnter", e.getMessage());
        }
        // Reached only when the package lookup throws; the method then reports a first entry.
        return true;
    }

    /**
     * 设置在这个版本第一次进入 Activity
     */
    public static void setNotFirstEnter(Activity context) {
        // Must build the key exactly as isFirstEnter does, from the same Activity subclass, or
        // isFirstEnter will not find the flag. If the package lookup fails, nothing is written and
        // isFirstEnter keeps returning true.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            prefs.putBoolean2(context.getClass().getSimpleName() + packageInfo.versionCode, false);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("setFirstEnterFalse", e.getMessage());
        }
    }

    public static void setPersonalIsNotice(boolean isNotice) {
        prefs.putBoolean2(PERSONAL_IS_NOTICE_KEY, isNotice);
    }

    public static boolean isPersonalIsNotice() {
        return prefs.getBoolean(PERSONAL_IS_NOTICE_KEY, false);
    }

    /**
     * Defaults to 北京 when no region has been chosen.
     */
    public static String getUniversityRegion() {
        return prefs.getString(UNIVERSITY_REGION_KEY, "北京");
    }

    public static void setUniversityRegion(String region) {
        prefs.putString2(UNIVERSITY_REGION_KEY, region);
    }

    /**
     * The mode is kept per ssid by appending it to the base key; an ssid with no saved mode reads
     * as the empty string.
     */
    public static void saveErrorMode(String ssid, String mode) {
        prefs.putString2(ERROR_MODE_KEY + ssid, mode);
    }

    public static String getErrorMode(String ssid) {
        return prefs.getString(ERROR_MODE_KEY + ssid, "");
    }

    /**
     * The caller supplies the default, so the fallback type is decided at each call site, not
     * here.
     */
    public static int getWrongRemindType(int defaultType) {
        return prefs.getInt(WRONG_REMIND_TYPE_KEY, defaultType);
    }

    public static void setWrongRemindType(int type) {
        prefs.putInt2(WRONG_REMIND_TYPE_KEY, type);
    }

    /**
     * Hour and minute are stored as separate ints. With nothing saved they combine to 20:00;
     * neither setter checks the range of its value.
     */
    public static int getWrongRemindHour() {
        return prefs.getInt(WRONG_REMIND_HOUR_KEY, 20);
    }

    public static void setWrongRemindHour(int hour) {
        prefs.putInt2(WRONG_REMIND_HOUR_KEY, hour);
    }

    public static int getWrongRemindMinute() {
        return prefs.getInt(WRONG_REMIND_MINUTE_KEY, 0);
    }

    public static void setWrongRemindMinute(int minute) {
        prefs.putInt2(WRONG_REMIND_MINUTE_KEY, minute);
    }

    /**
     * With nothing saved, ring reads as off while shake below reads as on.
     */
    public static boolean isWrongRemindRing() {
        return prefs.getBoolean(WRONG_REMIND_RING_KEY, false);
    }

    public static void setWrongRemindRing(boolean isRemind) {
        prefs.putBoolean2(WRONG_REMIND_RING_KEY, isRemind);
    }

    public static boolean isWrongRemindShake() {
        return prefs.getBoolean(WRONG_REMIND_SHAKE_KEY, true);
    }

    public static void setWrongRemindShake(boolean isRemind) {
        prefs.putBoolean2(WRONG_REMIND_SHAKE_KEY, isRemind);
    }

    public static void saveCreditTaskReceiveNum(int roleId, int receiveNum) {
        prefs.putInt2(CREDIT_TASK_RECEIVE_NUM_KEY + "_" + roleId, receiveNum);
    }

    public static int getCreditTaskReceiveNum(int roleId) {
        return prefs.getInt(CREDIT_TASK_RECEIVE_NUM_KEY + "_" + roleId, 0);
    }

    /**
     * Kept as an opaque string; no time format is checked on write or read.
     */
    public static void setCreditFirstSignInTime(String time) {
        prefs.putString2(CREDIT_FIRST_SIGN_IN_TIME_KEY, time);
    }

    public static String getCreditFirstSignInTime() {
        return prefs.getString(CREDIT_FIRST_SIGN_IN_TIME_KEY, "");
    }

    public static void setExamReleasePopShow(String show) {
        prefs.putString2(EXAM_RELEASE_POP_SHOW_KEY, show);
    }

    public static String getExamReleasePopShow() {
        return prefs.getString(EXAM_RELEASE_POP_SHOW_KEY, "");
    }

    public static void setExamPushOpenShowTime(String time) {
        prefs.putString2(EXAM_PUSH_OPEN_SHOW_TIME_KEY, time);
    }

    public static String getExamPushOpenShowTime() {
        return prefs.getString(EXAM_PUSH_OPEN_SHOW_TIME_KEY, "");
    }

    /**
     * Same role suffix as the receive count but under its own base key, so role 3 uses
     * credit_task_new_state_3.
     */
    public static boolean isCreditTaskNewState(int roleId) {
        return prefs.getBoolean(CREDIT_TASK_NEW_STATE_KEY + "_" + roleId, false);
    }

    public static void setCreditTaskNewState(int roleId, boolean isNew) {
        prefs.putBoolean2(CREDIT_TASK_NEW_STATE_KEY + "_" + roleId, isNew);
    }

    /**
     * This long timestamp, and those of the ranking list and mail methods below, reads as 0 when
     * never set.
     */
    public static void setCreditGoodLastModifyTime(long time) {
        prefs.putLong2(CREDIT_GOOD_LAST_MODIFY_TIME_KEY, time);
    }

    public static long getCreditGoodLastModifyTime() {
        return prefs.getLong(CREDIT_GOOD_LAST_MODIFY_TIME_KEY, 0l);
    }

    public static long getCreditRecommendGoodLastModifyTime() {
        return prefs.getLong(CREDIT_RECOMMEND_GOOD_LAST_MODIFY_TIME_KEY, 0l);
    }

    public static void setCreditRecommendGoodLastModifyTime(long time) {
        prefs.putLong2(CREDIT_RECOMMEND_GOOD_LAST_MODIFY_TIME_KEY, time);
    }

    public static long getCreditRankingListLastUpdateTime() {
        return prefs.getLong(CREDIT_RANKING_LIST_LAST_UPDATE_TIME_KEY, 0l);
    }

    public static void setCreditRankingListLastUpdateTime(long time) {
        prefs.putLong2(CREDIT_RANKING_LIST_LAST_UPDATE_TIME_KEY, time);
    }

    public static void setCreditLuckDrawId(String id) {
        prefs.putString2(CREDIT_LUCK_DRAW_ID_KEY, id);
    }

    public static String getCreditLuckDrawId() {
        return prefs.getString(CREDIT_LUCK_DRAW_ID_KEY, "");
    }

    /**
     * Returns the stored string value, or the empty string if nothing was saved.
     */
    public static String getCreditFreshManStateKey() {
        return prefs.getString(CREDIT_FRESH_MAN_STATE_KEY, "");
    }

    public static void setCreditFreshManStateKey(String str) {
        prefs.putString2(CREDIT_FRESH_MAN_STATE_KEY, str);
    }

    public static String getCreditWeekTaskStateKey() {
        return prefs.getString(CREDIT_WEEK_TASK_STATE_KEY, "");
    }

    public static void setCreditWeekTaskStateKey(String str) {
        prefs.putString2(CREDIT_WEEK_TASK_STATE_KEY, str);
    }

    /**
     * Each mail category keeps its own last time, so updating one leaves the other two unchanged.
     */
    public static void setMailSystemLastTime(long milliseconds) {
        prefs.putLong2(MAIL_SYSTEM_LAST_TIME_KEY, milliseconds);
    }

    public static long getMailSystemLastTime() {
        return prefs.getLong(MAIL_SYSTEM_LAST_TIME_KEY, 0l);
    }

    public static void setMailReceiveLastTime(long milliseconds) {
        prefs.putLong2(MAIL_RECEIVE_LAST_TIME_KEY, milliseconds);
    }

    public static long getMailReceiveLastTime() {
        return prefs.getLong(MAIL_RECEIVE_LAST_TIME_KEY, 0l);
    }

    public static void setMailWishLastTime(long milliseconds) {
        prefs.putLong2(MAIL_WISH_LAST_TIME_KEY, milliseconds);
    }

    public static long getMailWishLastTime() {
        return prefs.getLong(MAIL_WISH_LAST_TIME_KEY, 0l);
    }

    /**
     * A null reward is ignored, keeping the previously saved one.
     */
    public static void saveKbReward(KbReward kbReward) {
        if (kbReward == null) return;
        prefs.putString2(KB_REWARD_PACKAGE_KEY, JsonUtils.toJson(kbReward));
    }

    public static KbReward getKbReward() {
        String json = prefs.getString(KB_REWARD_PACKAGE_KEY, "");
        return (KbReward) JsonUtils.fromJson(json, (Type) KbReward.class);
    }

    /**
     * Stored under the exam release data key; a null overview leaves the previous one in place.
     */
    public static void saveRecentlyExamOverview(RecentlyExamOverview examOverview) {
        if (examOverview == null) return;
        prefs.putString2(EXAM_RELEASE_DATA_KEY, JsonUtils.toJson(examOverview));
    }

    public static RecentlyExamOverview getRecentlyExamOverview() {
        String json = prefs.getString(EXAM_RELEASE_DATA_KEY, "");
        return (RecentlyExamOverview) JsonUtils.fromJson(json, (Type) RecentlyExamOverview.class);
    }

    /**
     * Clears only the file the prefs handle currently points to, that is the active user's
     * entries; StudentInfoSPCache is not touched by this call.
     */
    public static void clearAll() {
        prefs.clear2();
    }

    /**
     * 保存选课选到的题
     */
    public static void saveQuestionsAndOriginal(QuestionsAndOriginal original) {
        // A null value is ignored, so the previously saved questions remain readable.
        if (original == null) return;
        prefs.putString2(EXAM_ONLINE_ANSWER_KEY, JsonUtils.toJson(original));
    }

    /**
     * 获取选课选到的题
     */
    public static QuestionsAndOriginal getQuestionsAndOriginal() {
        String json = prefs.getString(EXAM_ONLINE_ANSWER_KEY, "");
        return (QuestionsAndOriginal) JsonUtils.fromJson(json, (Type) QuestionsAndOriginal.class);
    }


    /**
     * The given user id is appended to both keys, so for user 42 the values go to
     * key_identity_type42 and key_identity_code42 inside whichever user file prefs currently
     * holds.
     */
    public static void saveIdentity(String userId, String identityType, String identityCode) {
        prefs.putString2(IDENTITY_TYPE_KEY + userId, identityType);
        prefs.putString2(IDENTITY_CODE_KEY + userId, identityCode);
    }

    public static String getIdentityType() {
        // The key suffix comes from CommonSPCache's current user id rather than a parameter, so
        // this finds what saveIdentity stored only when both used the same id.
        return prefs.getString(IDENTITY_TYPE_KEY + CommonSPCache.getUserId(), "");
    }

    public static void setBindPromotionPopUp(boolean popUp) {
        prefs.putBoolean2(BIND_PROMOTION_POP_UP_KEY, popUp);
    }
}
