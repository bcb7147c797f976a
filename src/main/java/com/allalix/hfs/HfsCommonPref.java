/*
 * Static facade over three preference caches (CommonSPCache, StudentInfoSPCache, UserInfoSPCache)
 * and the account DAO. Each method forwards one read or write to one store. A few methods combine
 * values: one picks the newest mail timestamp, one chooses between the jigou and plain student
 * name, and one recomputes the stored knowledge reward. Many public names map onto keys with
 * different names, so the key reached is the one in the forwarded call, not the one the method
 * name suggests. The alias block at the end adds further names for the same keys. Methods marked
 * synchronized share the lock on the class object; the others take no lock.
 */
package com.allalix.hfs;

import android.content.Context;
import android.text.TextUtils;

import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.feed.req.FeedStat;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;
import com.allalix.yxrequest.payments.entity.ChargeRecords;
import com.allalix.yxrequest.payments.entity.UseCoupon;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;
import com.allalix.yxrequest.userCenter.entity.CustomProfile;
import com.allalix.yxrequest.userCenter.entity.KbReward;
import com.allalix.yxrequest.userCenter.entity.RePaymentInfo;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;
import com.allalix.yxrequest.users.entity.LoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HfsCommonPref {

    /**
     * 保存登录的基本信息
     */
    public synchronized static void saveLoginInfo(LoginInfo loginInfo){
        // Delegates entirely to CommonSPCache. setLoginInfo in the alias block calls this method,
        // so both routes take the class lock.
        CommonSPCache.saveLoginInfo(loginInfo);
    }

    /**
     * Returns the stored school config. getConfig, getCommonSchoolConfig and getClientConfig
     * return the same value, and saveSchoolConfig or setSchoolConfig writes it.
     */
    public static SchoolConfig getSchoolConfig() {
        return StudentInfoSPCache.getSchoolConfig();
    }

    /**
     * Returns the value stored under the nickname key; getNickName reads that same key.
     */
    public static String getUserAccountKey() {
        return UserInfoSPCache.getNickname();
    }

    /**
     * Asks the running HfsApp instance rather than a preference store. isStudent, isStudentClient
     * and isNormalStyle return this answer, and isParent negates it.
     */
    public static boolean isStudentClient3() {
        return HfsApp.getInstance().isStudentClient();
    }

    /**
     * Returns the value stored under the avatar key; getAvatar and getAvatarUrl read that same
     * key.
     */
    public static String getUserInfoToken() {
        return UserInfoSPCache.getAvatar();
    }

    /**
     * User id from CommonSPCache; KnowledgePref.getUserId reads the same key.
     */
    public static String getUserId() {
        return CommonSPCache.getUserId();
    }

    /**
     * isJigou and hasJigou are two separate stored flags. Code that picks the jigou student
     * (getActiveStudentId, isJigouStudent, KnowledgePref.getKnowledgeActiveStudentId) needs both
     * to be true, while UrlReplaceInterceptor and isSelfAccount check isJigou alone.
     */
    public static boolean isJigou() {
        return StudentInfoSPCache.isJigou();
    }

    public static void setJigou(boolean jigou) {
        StudentInfoSPCache.setJigou(jigou);
    }

    public static boolean hasJigou() {
        return StudentInfoSPCache.hasJigou();
    }

    public static void setHasJigou(boolean hasJigou) {
        StudentInfoSPCache.setHasJigou(hasJigou);
    }

    /**
     * Reads the member flag. isMember, isFamilyLeader and KnowledgePref.isKnowledgeVip return the
     * same value, and setStudentFlag writes it.
     */
    public static boolean isStudentFree() {
        return StudentInfoSPCache.isMember();
    }

    /**
     * Reads the grade key. setGrade writes the same key, so getStudentLevel and setGrade share one stored
     * value.
     */
    public static int getStudentLevel() {
        return StudentInfoSPCache.getGrade();
    }

    /**
     * Grade here is backed by the gender key. setGender writes the same key.
     */
    public static int getStudentGrade() {
        return StudentInfoSPCache.getGender();
    }

    /**
     * Writes the gender key, which getStudentGrade and getGender both read.
     */
    public static void setGender(int gender) {
        StudentInfoSPCache.setGender(gender);
    }

    /**
     * Reads the study-level key, which setStudyLevel writes.
     */
    public static int getStudentTerm() {
        return StudentInfoSPCache.getStudyLevel();
    }

    public static void setStudyLevel(int studyLevel) {
        StudentInfoSPCache.setStudyLevel(studyLevel);
    }

    public static void setGrade(int grade) {
        StudentInfoSPCache.setGrade(grade);
    }

    /**
     * True when CommonSPCache holds a student id. hasBindStudent, hasBoundStudent and
     * hasStudentInfo all forward here.
     */
    public static boolean hasStudentId() {
        return CommonSPCache.hasStudentId();
    }

    public static boolean isRealStudent() {
        return StudentInfoSPCache.isRealStudent();
    }

    public static boolean isVirtualFromPass() {
        return StudentInfoSPCache.isVirtualFromPass();
    }

    /**
     * The jigou student name is used only when both the hasJigou and the isJigou flags are set;
     * otherwise the plain student name is returned. KnowledgePref repeats this rule, so change
     * both together.
     */
    public static synchronized String getActiveStudentId() {
        return hasJigou() && isJigou() ? StudentInfoSPCache.getJigouStudentName() : StudentInfoSPCache.getStudentName();
    }

    /**
     * Bind time and change-bind time are two separate stored longs, each read under the class
     * lock.
     */
    public static synchronized long getBindTime() {
        return StudentInfoSPCache.getBindTime();
    }

    public static synchronized long getChangeBindTime() {
        return StudentInfoSPCache.getChangeBindTime();
    }

    /**
     * Returns the jigou student name whatever the hasJigou and isJigou flags hold, unlike
     * getActiveStudentId.
     */
    public static synchronized String getStudentIdentifier() {
        return StudentInfoSPCache.getJigouStudentName();
    }

    /**
     * Each of the three jigou number getters reads its own key. In the alias block,
     * getJigouSchoolNumber returns xuejihao, getJigouExamNumber returns kaohao and
     * getJigouStudentNumber returns xuehao.
     */
    public static synchronized String getJigouXuejihao() {
        return StudentInfoSPCache.getJigouXuejihao();
    }

    public static synchronized String getJigouKaohao() {
        return StudentInfoSPCache.getJigouKaohao();
    }

    public static synchronized String getJigouXuehao() {
        return StudentInfoSPCache.getJigouXuehao();
    }

    /**
     * profile must be non-null. Each field is copied into the key its getter names, for example
     * profile.getGender() goes to the gender key through setGender.
     */
    public static void applyCustomProfile(CustomProfile profile) {
        // Each setter runs on its own, and only the two skin setters take the class lock, so the
        // five writes do not happen as one step. setCustomProfile routes here as well.
        setGender(profile.getGender());
        setGrade(profile.getGrade());
        setStudyLevel(profile.getStudyLevel());
        setSkinPic(profile.getSkinPic());
        setSkinAvatar(profile.getSkinAvatar());
    }

    public static synchronized void setSkinPic(String skinPic) {
        StudentInfoSPCache.setSkinPic(skinPic);
    }

    public static synchronized void setSkinAvatar(String skinAvatar) {
        StudentInfoSPCache.setSkinAvatar(skinAvatar);
    }

    public static void saveRePaymentInfo(RePaymentInfo repayInfo) {
        StudentInfoSPCache.saveRePaymentInfo(repayInfo);
    }

    public static void saveUseCoupon(UseCoupon useCoupon) {
        StudentInfoSPCache.saveUseCoupon(useCoupon);
    }

    /**
     * Calls setHasAvailablePackage and nothing else; updateAfterCouponUse makes the same call.
     */
    public static void clearStudentCache() {
        StudentInfoSPCache.setHasAvailablePackage();
    }

    /**
     * Looks up the stored pay type for the given key and passes PayType.PAY_TYPE_ALIPAY along with
     * it. getPayType and getPayThrough both route here with a good-type string.
     */
    public static int getStudentIntValue(String key) {
        return StudentInfoSPCache.getLastPayType(key, PayType.PAY_TYPE_ALIPAY);
    }

    /**
     * index is the pay type and target is the good-type key, as setPayType and savePayThrough pass
     * them. getStudentIntValue with the same target reads the value back.
     */
    public static void setStudentIndexedValue(int index, String target) {
        StudentInfoSPCache.setLastPayType(index, target);
    }

    /**
     * Study coin balance as a float. getStudyCoinBalance returns the same value and
     * setStudentFloatValue writes it.
     */
    public static synchronized float getStudentFloatValue() {
        return StudentInfoSPCache.getStudyCoinFloat();
    }

    public static void showChargeRecordToast(Context context, ChargeRecords chargeRecord) {
        // Any non-zero deduction picks the message saying the related discounts were returned to
        // the account; for example, studyCoinDeduceFloat 2.5 with the other two at 0 does. A null
        // record, or all three deductions at 0, gives the plain cancellation message.
        if (chargeRecord != null && (chargeRecord.getCouponDeduce() != 0f || chargeRecord.getStudyCoinDeduceFloat() != 0f || chargeRecord.getLiveCourseDebitCardDeduce() != 0f)) {
            ToastUtils.show(context, "取消订单成功，相应优惠已退回账号");
        } else {
            ToastUtils.show(context, "取消订单成功");
        }
    }

    public static synchronized String getFirstStudentTag() {
        // Returns the first kaohao entry, or an empty string when the list is null or empty.
        // saveStudentTagByType with type 1 stores a one-element list, so that tag is what comes
        // back here.
        List<String> kaoHaoList = StudentInfoSPCache.getKaohaoList();
        if (kaoHaoList != null && kaoHaoList.size() > 0) {
            return kaoHaoList.get(0);
        }
        return "";
    }

    public static synchronized String getFirstStudentCategory() {
        // Returns the first xuehao entry, or an empty string when the list is null or empty.
        // saveStudentTagByType with type 3 fills this list.
        List<String> xuehaoList = StudentInfoSPCache.getXuehaoList();
        if (xuehaoList != null && xuehaoList.size() > 0) {
            return xuehaoList.get(0);
        }
        return "";
    }

    /**
     * Ad lists are kept per tab; getAdList with the same tab number reads back what this saved.
     */
    public static void saveAdList(List<AdData> adList, int tab) {
        UserInfoSPCache.saveAdConfig(adList, tab);
    }

    public static List<AdData> getAdList(int tab) {
        return UserInfoSPCache.getAdConfig(tab);
    }

    /**
     * These methods forward to the counter calls (ad click and feed show, click and forward),
     * passing the argument along as the counted key.
     */
    public static void countAdClick(String id) {
        CommonSPCache.countAdClick(id);
    }

    public static void countFeedShow(String feedId) {
        CommonSPCache.countFeedShow(feedId);
    }

    public static void countFeedClick(String feedId) {
        CommonSPCache.countFeedClick(feedId);
    }

    public static void countFeedForward(String feedId) {
        CommonSPCache.countFeedForward(feedId);
    }

    /**
     * Returns the stored phone number. getMobile and getPhoneNumber read the same key, and
     * setPhoneNum writes it.
     */
    public static String getUserCacheValue() {
        return UserInfoSPCache.getPhoneNum();
    }

    /**
     * Each mail kind (system, receive, wish) has its own last-time key, and getLatestUserTimestamp
     * reads all three.
     */
    public static void setMailSystemLastTime(long time) {
        UserInfoSPCache.setMailSystemLastTime(time);
    }

    public static long getMailSystemLastTime() {
        return UserInfoSPCache.getMailSystemLastTime();
    }

    public static void setMailReceiveLastTime(long time) {
        UserInfoSPCache.setMailReceiveLastTime(time);
    }

    public static long getMailReceiveLastTime() {
        return UserInfoSPCache.getMailReceiveLastTime();
    }

    public static void setMailWishLastTime(long time) {
        UserInfoSPCache.setMailWishLastTime(time);
    }

    public static long getMailWishLastTime() {
        return UserInfoSPCache.getMailWishLastTime();
    }

    /**
     * Returns the largest of the three mail timestamps. With system 100, receive 300 and wish 200,
     * the first comparison raises the candidate to 300 and the second keeps it, so 300 is
     * returned. Equal values leave the candidate unchanged.
     */
    public static long getLatestUserTimestamp() {
        long systemTime = UserInfoSPCache.getMailSystemLastTime();
        long receiveTime = UserInfoSPCache.getMailReceiveLastTime();
        long wishTime = UserInfoSPCache.getMailWishLastTime();
        if (systemTime < receiveTime) {
            systemTime = receiveTime;
        }
        return systemTime < wishTime ? wishTime : systemTime;
    }

    /**
     * Returns the stored school name; getSchoolName and getFirstSchoolName read the same key.
     */
    public static String getStudentDeviceToken() {
        return StudentInfoSPCache.getSchoolName();
    }

    /**
     * Returns the jigou school name, the value that hasTwoSchools compares against the school
     * name.
     */
    public static String getStudentSchoolCode() {
        return StudentInfoSPCache.getJigouSchoolName();
    }

    /**
     * The account comes from AccountDaoImpl.INSTANCE rather than the preference caches.
     * getUserInfo, getAccountName and isAccountLoggedIn all go through here.
     */
    public static synchronized AccountDb getLoggedAccount() {
        return AccountDaoImpl.INSTANCE.getLoginAccount();
    }

    public static boolean isAccountLoggedIn() {
        // A missing account counts as logged out; otherwise the account's own login flag decides.
        AccountDb accountDb = getLoggedAccount();
        if (accountDb == null) {
            return false;
        } else {
            return accountDb.isLogin();
        }
    }

    public static FeedStat getFeedStat() {
        return CommonSPCache.getFeedStat();
    }

    /**
     * Returns the ad click counts per id, as countAdClick and saveClickedAdId build them.
     * getAdStatistics returns the same map, and clearCommonHistory or clearAdStatistics calls
     * clearAdStats.
     */
    public static Map<String, Integer> getCommonCountMap() {
        return CommonSPCache.getAdStats();
    }

    public static void clearCommonHistory() {
        CommonSPCache.clearAdStats();
    }

    public static void clearFeedStats() {
        CommonSPCache.clearFeedStats();
    }

    /**
     * Stores the argument as the student id, the key that getStudentId and getVirtualStudentId
     * read. setStudentId does the same without taking the class lock.
     */
    public synchronized static void setCommonAppKey(String appKey) {
        CommonSPCache.saveStudentId(appKey);
    }

    /**
     * Writes the student type key; setStudentType in the alias block makes the same call without
     * the lock.
     */
    public synchronized static void setStudentSemester(int semester) {
        StudentInfoSPCache.setStudentType(semester);
    }

    public synchronized static String getStudentId() {
        return CommonSPCache.getStudentId();
    }

    /**
     * Returns the stored student grade string, not a school name.
     */
    public synchronized static String getStudentSchoolName() {
        return StudentInfoSPCache.getStudentGrade();
    }

    public synchronized static String getSchoolId() {
        return StudentInfoSPCache.getSchoolId();
    }

    public synchronized static void setPhoneNum(String phoneNum) {
        UserInfoSPCache.setPhoneNum(phoneNum);
    }

    public static void saveStudentTagByType(String lastSelectedStudentTag, int type, String tag) {
        // Nothing is written when the selected tag or the current student id is empty. Once both
        // are present, the student name is saved even if tag is empty, and only after that does
        // type decide which extra key is replaced.
        if (TextUtils.isEmpty(lastSelectedStudentTag)) {
            return;
        }
        String studentId = getStudentId();
        if (TextUtils.isEmpty(studentId)) {
            return;
        }
        setStudentName(lastSelectedStudentTag);
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // type 1: kaohao list, 2: xuejihao, 3: xuehao list
        if (type == 1) {
            // Types 1 and 3 replace the whole list with a single element rather than appending to
            // it. Any type other than 1, 2 or 3 stores nothing beyond the student name.
            List<String> kaoHao = new ArrayList<String>();
            kaoHao.add(tag);
            StudentInfoSPCache.setKaohaoList(kaoHao);
        } else if (type == 2) {
            StudentInfoSPCache.setXuejihao(tag);
        } else if (type == 3) {
            List<String> xuehaoList = new ArrayList<String>();
            xuehaoList.add(tag);
            StudentInfoSPCache.setXuehaoList(xuehaoList);
        }
    }

    public synchronized static void setStudentName(String studentName) {
        StudentInfoSPCache.setStudentName(studentName);
    }

    public synchronized static void setShowBindStudentPop(boolean show) {
        UserInfoSPCache.setShowBindStudentPop(show);
    }

    public synchronized static boolean isShowBindStudentPop() {
        return UserInfoSPCache.isShowBindStudentPop();
    }

    /**
     * Reads the fudao-lesson flag. hasBoughtOneToOneCourse reads the same flag and setUserVerified
     * writes it.
     */
    public synchronized static boolean isUserVerified() {
        return UserInfoSPCache.isFudaoLesson();
    }

    public synchronized static void setUserVerified(boolean verified) {
        UserInfoSPCache.setFudaoLesson(verified);
    }

    public synchronized static void saveUserSnapshot(UserSnapshot userSnapshot) {
        UserInfoSPCache.saveUserSnapshot(userSnapshot);
    }

    public synchronized static void saveSchoolConfig(SchoolConfig schoolConfig) {
        StudentInfoSPCache.saveSchoolConfig(schoolConfig);
    }

    public synchronized static String getUserEmail() {
        return UserInfoSPCache.getEmail();
    }

    public synchronized static void setAllowToChangeUserName(boolean allow) {
        UserInfoSPCache.setAllowToChangeUserName(allow);
    }

    /**
     * Returns the stored username, the key that setUserName and setLoginName write and getUserName
     * reads.
     */
    public synchronized static String getUserPhone() {
        return UserInfoSPCache.getUsername();
    }

    public synchronized static void setUserName(String userName) {
        UserInfoSPCache.setUsername(userName);
    }

    /**
     * Stores the code under the member activity id key, which getStudentSchoolKey reads back.
     */
    public static void setStudentCode(String studentCode) {
        StudentInfoSPCache.setMemberActivityId(studentCode);
    }

    /**
     * A per-id check, paired with markBannerClicked, which records the id.
     */
    public synchronized static Boolean isBannerClickedToday(String id) {
        return UserInfoSPCache.isBannerClickedToday(id);
    }

    public synchronized static void markBannerClicked(String id) {
        UserInfoSPCache.markBannerClicked(id);
    }

    public synchronized static Boolean isHadBoundWechat() {
        return UserInfoSPCache.isHadBoundWechat();
    }

    public synchronized static void setHadBoundWechat(boolean hadBoundWechat) {
        UserInfoSPCache.setHadBoundWechat(hadBoundWechat);
    }

    /**
     * Paired with markExamClicked; clearNewExamFlag makes the same mark call.
     */
    public synchronized static Boolean isExamClickedToday() {
        return UserInfoSPCache.isExamClickedToday();
    }

    public synchronized static void markExamClicked() {
        UserInfoSPCache.markExamClicked();
    }

    public static void saveKbReward(KbReward kbReward) {
        // kbReward and its reward list must be non-null. The first reward whose good code is
        // FUNCTION_KNOWLEDGE_PRACTICE sets the reward count, and the loop stops there; with two
        // such rewards numbered 3 and 5, the count becomes 3. With no match, the count keeps its
        // previous value.
        for (KbReward.Reward reward : kbReward.getRewards()) {
            if (reward.getGoodCode() == VirtualGoodCode.FUNCTION_KNOWLEDGE_PRACTICE) {
                kbReward.setRewardCount(reward.getNumber());
                break;
            }
        }
        UserInfoSPCache.saveKbReward(kbReward);
    }

    public static void markKbRewardReceived() {
        // Reads, changes and saves again. The stored reward is marked received and set to show,
        // then passed through saveKbReward, so its count is recomputed from the rewards. With
        // nothing stored, the call does nothing.
        KbReward kbReward = getKbReward();
        if (kbReward == null) {
            return;
        }
        kbReward.setReceived(true);
        kbReward.setNeedShow(true);
        saveKbReward(kbReward);
    }

    public static void markKbRewardHidden() {
        // Same read-modify-save as markKbRewardReceived, but it only clears the show flag. A
        // missing reward leaves the store untouched.
        KbReward kbReward = getKbReward();
        if (kbReward == null) {
            return;
        }
        kbReward.setNeedShow(false);
        saveKbReward(kbReward);
    }

    public static KbReward getKbReward() {
        return UserInfoSPCache.getKbReward();
    }

    public static String getStudentSchoolKey() {
        return StudentInfoSPCache.getMemberActivityId();
    }

    public static void saveLinkedStudent(UserSnapshot.LinkedStudentBean linkedStudent) {
        StudentInfoSPCache.saveLinkedStudent(linkedStudent);
    }

    public synchronized static void setStudentFloatValue(Float value) {
        StudentInfoSPCache.setStudyCoinFloat(value);
    }

    /**
     * Saves the control config that getControlConfig and its aliases getCommonConfig, getFdConfig
     * and getFdDiversionInfo return.
     */
    public synchronized static void saveControlConfig(ControlConfig useFeed) {
        UserInfoSPCache.saveControlConfig(useFeed);
    }

    public static ControlConfig getControlConfig() {
        return UserInfoSPCache.getControlConfig();
    }

    public synchronized static void clearUserInfo() {
        CommonSPCache.clearUserInfo();
    }

    public static String getExamReleasePopShow() {
        return UserInfoSPCache.getExamReleasePopShow();
    }

    public static void setExamReleasePopShow(String show) {
        UserInfoSPCache.setExamReleasePopShow(show);
    }

    public static RecentlyExamOverview getRecentExamOverview() {
        return UserInfoSPCache.getRecentlyExamOverview();
    }

    public static void saveRecentExamOverview(RecentlyExamOverview recentlyExamOverview) {
        UserInfoSPCache.saveRecentlyExamOverview(recentlyExamOverview);
    }

    public static QuestionsAndOriginal getQuestionsAndOriginal() {
        return UserInfoSPCache.getQuestionsAndOriginal();
    }

    public static void saveQuestionsAndOriginal(QuestionsAndOriginal recentlyExamOverview) {
        UserInfoSPCache.saveQuestionsAndOriginal(recentlyExamOverview);
    }

    public static boolean isGestureNormal() {
        return StudentInfoSPCache.isGestureNormal();
    }

    public static void setGestureNormal(boolean normal) {
        StudentInfoSPCache.setGestureNormal(normal);
    }

    public static boolean isSpeedNormal() {
        return StudentInfoSPCache.isSpeedNormal();
    }

    public static void setSpeedNormal(boolean normal) {
        StudentInfoSPCache.setSpeedNormal(normal);
    }

    /**
     * Reads the eyes-protect-mode flag. isEyeProtectMode reads it too, and setCommonFlag or
     * setEyeProtectMode writes it.
     */
    public static boolean isCommonNotified() {
        return CommonSPCache.isEyesProtectMode();
    }

    public static void setCommonFlag(boolean isSet) {
        CommonSPCache.setEyesProtectMode(isSet);
    }

    /**
     * Shown and agreed are separate flags: markPrivacyAgreementShown sets only the first, and
     * setPrivacyAgreementAgreed sets only the second.
     */
    public static boolean isPrivacyAgreementShown() {
        return CommonSPCache.isPrivacyAgreementShown();
    }

    public static void markPrivacyAgreementShown() {
        CommonSPCache.markPrivacyAgreementShown();
    }

    public static boolean isPrivacyAgreementAgreed() {
        return CommonSPCache.isPrivacyAgreementAgreed();
    }

    public static void setPrivacyAgreementAgreed(boolean agreed) {
        CommonSPCache.setPrivacyAgreementAgreed(agreed);
    }

    // Names the callers use, each forwarding to the cache it reads or writes.
    public static String getStudentName() { return StudentInfoSPCache.getStudentName(); }
    public static SchoolConfig getConfig() { return getSchoolConfig(); }
    public static SchoolConfig getCommonSchoolConfig() { return getSchoolConfig(); }
    public static SchoolConfig getClientConfig() { return getSchoolConfig(); }
    public static ControlConfig getCommonConfig() { return getControlConfig(); }
    public static ControlConfig getFdConfig() { return getControlConfig(); }
    public static ControlConfig getFdDiversionInfo() { return getControlConfig(); }
    public static boolean isStudent() { return isStudentClient3(); }
    public static boolean isStudentClient() { return isStudentClient3(); }
    /**
     * isParent is the negation of the client-mode check, so every client that is not a student
     * client counts as a parent.
     */
    public static boolean isParent() { return !isStudentClient3(); }
    public static String getAvatar() { return UserInfoSPCache.getAvatar(); }
    public static String getAvatarUrl() { return UserInfoSPCache.getAvatar(); }
    public static String getNickName() { return UserInfoSPCache.getNickname(); }
    public static String getUserName() { return UserInfoSPCache.getUsername(); }
    public static String getUserMail() { return UserInfoSPCache.getEmail(); }
    public static String getMobile() { return UserInfoSPCache.getPhoneNum(); }
    public static String getPhoneNumber() { return UserInfoSPCache.getPhoneNum(); }
    public static boolean isBindWeChat() { return UserInfoSPCache.isHadBoundWechat(); }
    public static boolean hasBoughtOneToOneCourse() { return UserInfoSPCache.isFudaoLesson(); }
    public static void clearNewExamFlag() { UserInfoSPCache.markExamClicked(); }
    public static void setLoginInfo(LoginInfo loginInfo) { saveLoginInfo(loginInfo); }
    public static void setUserSnapshot(UserSnapshot userSnapshot) { saveUserSnapshot(userSnapshot); }
    public static void setSchoolConfig(SchoolConfig schoolConfig) { saveSchoolConfig(schoolConfig); }
    public static void setCustomProfile(CustomProfile profile) { applyCustomProfile(profile); }
    public static void savePaymentInfo(RePaymentInfo repayInfo) { saveRePaymentInfo(repayInfo); }
    public static boolean isMember() { return StudentInfoSPCache.isMember(); }
    public static boolean isFamilyLeader() { return StudentInfoSPCache.isMember(); }
    /**
     * Dereferences the stored school config, which must be non-null here; isParentEntryEnabled has
     * the same requirement.
     */
    public static boolean isHomeworkMode() { return getSchoolConfig().isHomeworkMaster(); }
    public static boolean isEyeProtectMode() { return CommonSPCache.isEyesProtectMode(); }
    public static void setEyeProtectMode(boolean on) { CommonSPCache.setEyesProtectMode(on); }
    public static Map<String, Integer> getAdStatistics() { return CommonSPCache.getAdStats(); }
    public static void clearAdStatistics() { CommonSPCache.clearAdStats(); }
    public static void saveClickedAdId(String adId) { CommonSPCache.countAdClick(adId); }
    /**
     * Returns an empty string when no account is logged in; otherwise returns the account's name
     * field.
     */
    public static String getAccountName() { AccountDb accountDb = getLoggedAccount(); return accountDb == null ? "" : accountDb.getAccount(); }
    public static String getSchoolName() { return StudentInfoSPCache.getSchoolName(); }
    public static int getGender() { return StudentInfoSPCache.getGender(); }
    public static int getGrade() { return StudentInfoSPCache.getGrade(); }
    public static int getStudyLevel() { return StudentInfoSPCache.getStudyLevel(); }
    public static float getStudyCoinBalance() { return StudentInfoSPCache.getStudyCoinFloat(); }
    /**
     * The same two-flag test that getActiveStudentId uses to choose the jigou name.
     */
    public static boolean isJigouStudent() { return hasJigou() && isJigou(); }
    public static String getJigouStudentName() { return StudentInfoSPCache.getJigouStudentName(); }
    public static String getJigouSchoolName() { return StudentInfoSPCache.getJigouSchoolName(); }
    public static String getJigouStudentNumber() { return StudentInfoSPCache.getJigouXuehao(); }
    public static String getJigouExamNumber() { return StudentInfoSPCache.getJigouKaohao(); }
    public static String getJigouSchoolNumber() { return StudentInfoSPCache.getJigouXuejihao(); }
    /**
     * getPayType and getPayThrough are the same read, and setPayType and savePayThrough are the
     * same write, all keyed by the good-type string.
     */
    public static int getPayType(String goodType) { return getStudentIntValue(goodType); }
    public static int getPayThrough(String goodType) { return getStudentIntValue(goodType); }
    public static void setPayType(int payType, String goodType) { setStudentIndexedValue(payType, goodType); }
    public static void savePayThrough(int payType, String goodType) { setStudentIndexedValue(payType, goodType); }
    public static void setStudentType(int type) { StudentInfoSPCache.setStudentType(type); }
    public static void setStudentId(String studentId) { CommonSPCache.saveStudentId(studentId); }
    public static String getVirtualStudentId() { return CommonSPCache.getStudentId(); }
    public static boolean hasBindStudent() { return hasStudentId(); }
    public static boolean hasBoundStudent() { return hasStudentId(); }
    public static boolean hasStudentInfo() { return hasStudentId(); }
    public static AccountDb getUserInfo() { return getLoggedAccount(); }
    public static void setLoginName(String name) { UserInfoSPCache.setUsername(name); }
    /**
     * Passes the three identity values to the cache; getUserRole reads the type back.
     */
    public static void setIdentity(String userId, String identityType, String identityCode) { UserInfoSPCache.saveIdentity(userId, identityType, identityCode); }
    public static void setBindPromotionPopUp(boolean popUp) { UserInfoSPCache.setBindPromotionPopUp(popUp); }
    public static void setStudentFlag(boolean member) { StudentInfoSPCache.setMember(member); }
    /** The identity type the student was bound with, as a number; 0 when none is stored. */
    public static int getUserRole() {
        String type = UserInfoSPCache.getIdentityType();
        // A type made only of digits, such as "3", parses to 3; letters, mixed text or an empty
        // string give 0. A digit string beyond the int range makes parseInt throw
        // NumberFormatException.
        return type.matches("\\d+") ? Integer.parseInt(type) : 0;
    }
    /** Two schools: the bound student's and a different one from the organ info. */
    public static boolean hasTwoSchools() { return hasJigou() && !TextUtils.isEmpty(getJigouSchoolName()) && !getJigouSchoolName().equals(getSchoolName()); }
    /**
     * With hasJigou set, jigou school "A" and school "B", the result is true. An empty jigou
     * school name, or one equal to the school name, gives false.
     */
    public static boolean isMultiSchool() { return hasTwoSchools(); }
    public static String getFirstSchoolName() { return getSchoolName(); }
    public static String getSecondSchoolName() { return getJigouSchoolName(); }
    /**
     * The selection is stored under SECOND_SCHOOL_SELECTED_KEY through the generic isFlagSet and
     * setFlag calls rather than a dedicated accessor.
     */
    public static boolean isSecondSchoolSelected() { return StudentInfoSPCache.isFlagSet(SECOND_SCHOOL_SELECTED_KEY); }
    public static void setSecondSchoolSelected(boolean selected) { StudentInfoSPCache.setFlag(SECOND_SCHOOL_SELECTED_KEY, selected); }
    /**
     * A compile-time constant, so the methods above can use it even though it is declared after
     * them.
     */
    private static final String SECOND_SCHOOL_SELECTED_KEY = "key_second_school_selected";
    public static boolean isParentEntryEnabled() { return getSchoolConfig().isParentPayShow(); }
    /**
     * Returns the isJigou flag alone, without the hasJigou check.
     */
    public static boolean isSelfAccount() { return isJigou(); }
    public static boolean isNormalStyle() { return isStudentClient3(); }
    public static void updateAfterCouponUse() { StudentInfoSPCache.setHasAvailablePackage(); }
}
