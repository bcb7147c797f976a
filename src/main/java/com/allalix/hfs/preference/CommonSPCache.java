/*
 * Static front for one preferences store of app-wide values: the logged-in user and student IDs, a
 * few flags, and ad and feed counters kept as JSON strings. Saving an ID also repoints the user or
 * student cache, so saveLoginInfo must store the user ID before the student ID. Some flags are
 * scoped to the current user by appending the stored user ID to their key. Counters are read,
 * parsed, incremented and written back, and the stored JSON stays until its clear method removes
 * the key.
 */
package com.allalix.hfs.preference;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.allalix.di.KodeinJava;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.yxrequest.feed.req.FeedStat;
import com.allalix.yxrequest.users.entity.LoginInfo;
import com.allalix.yxsp.YxSP;
import com.allalix.yxsp.YxSPManager;

import java.util.Map;

public class CommonSPCache {
    private static final String PREF_NAME = "common_pref_v3";

    private static final String KEY_FUDAO_TAB_NOTICE = "fudaoTabNotice";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_STUDENT_ID = "studentId";
    private static final String KEY_ERROR_GUIDE_SHOWN = "errorGuideHasShow";
    private static final String KEY_AD_TONGJI = "key_ad_tongji";
    private static final String KEY_FEED_TONGJI = "key_feed_tongji";
    private static final String KEY_EYES_PROTECT_MODE = "key_eyes_protect_mode";
    private static final String KEY_PRIVACY_SHOW = "key_privacy_agreement_show";
    private static final String KEY_PRIVACY_AGREE = "key_privacy_agreement_agree";
    /**
     * Created when the class loads, using the Context from KodeinJava, so that Context must be
     * available before any method here is first called.
     */
    private static final YxSP prefs = YxSPManager.getInstance(KodeinJava.getInstance(Context.class), PREF_NAME, 0);

    public static void saveFudaoTabNotice(String value) {
        prefs.putString2(KEY_FUDAO_TAB_NOTICE, value);
    }

    public static String getFudaoTabNotice() {
        return prefs.getString(KEY_FUDAO_TAB_NOTICE, "");
    }

    public static void saveLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        // Order matters: saveStudentId falls back to getUserId() when the student ID is empty, so
        // the new user ID has to be stored first.
        saveUserId(loginInfo.getUserId());
        saveStudentId(loginInfo.getStudentId());
    }

    public static void setErrorGuideShown(boolean bool) {
        // The key carries the current user ID, so each user has a separate flag; isErrorGuideShown
        // builds the same key.
        prefs.putBoolean2(KEY_ERROR_GUIDE_SHOWN + getUserId(), bool);
    }

    public static boolean isErrorGuideShown() {
        return prefs.getBoolean(KEY_ERROR_GUIDE_SHOWN + getUserId(), false);
    }

    public static void saveUserId(String userId) {
        // Empty IDs are ignored, which leaves the previous user and the UserInfoSPCache selection
        // in place.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        prefs.putString2(KEY_USER_ID, userId);
        UserInfoSPCache.switchUser(userId);
    }

    public static String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    /**
     * Appends the stored user ID to the key, e.g. "draft" with user "42" gives "draft42". With no
     * stored user ID it returns an empty string instead.
     */
    public static String getUserScopedKey(String key) {
        String userId = prefs.getString(KEY_USER_ID, "");
        if (TextUtils.isEmpty(userId)) {
            return "";
        } else {
            return key + userId;
        }
    }

    /**
     * Student ID if one is stored, otherwise the user ID.
     */
    static String getStudentOrUserId() {
        String studentId = getStudentId();
        if (TextUtils.isEmpty(studentId)) {
            return getUserId();
        }
        return studentId;
    }

    public static String getStudentId() {
        return prefs.getString(KEY_STUDENT_ID, "");
    }

    public static void saveStudentId(String studentId) {
        // Unlike saveUserId, this stores an empty student ID too, and then initialises
        // StudentInfoSPCache for the user ID instead.
        prefs.putString2(KEY_STUDENT_ID, studentId);
        if (TextUtils.isEmpty(studentId)) {
            StudentInfoSPCache.initPrefs(getUserId());
        } else {
            StudentInfoSPCache.initPrefs(studentId);
        }
    }

    public static boolean hasStudentId() {
        return !TextUtils.isEmpty(getStudentId());
    }

    public static void countAdClick(String id) {
        String str = prefs.getString(KEY_AD_TONGJI, "");
        Map<String, Integer> returnMap;
        // Clicks are kept as a JSON map from ad ID to count. When parsing yields null, counting
        // starts from an empty map.
        returnMap = JsonUtils.fromJson(str, new TypeToken<Map<String, Integer>>() {
        }.getType());
        if (returnMap == null) {
            returnMap = new ArrayMap<>();
        }
        // E.g. stored {"x":2} and countAdClick("x") writes {"x":3}; a new ID starts at 1.
        if (returnMap.containsKey(id)) {
            int value = returnMap.get(id);
            returnMap.put(id, value + 1);
        } else {
            returnMap.put(id, 1);
        }
        prefs.putString2(KEY_AD_TONGJI, JsonUtils.toJson(returnMap));
    }

    /**
     * Returns the parsed map as is, without the empty-map fallback used when counting.
     */
    public static Map<String, Integer> getAdStats() {
        String str = prefs.getString(KEY_AD_TONGJI, "");
        Map<String, Integer> returnMap = JsonUtils.fromJson(str, new TypeToken<Map<String, Integer>>() {
        }.getType());
        return returnMap;
    }

    public static void clearAdStats() {
        prefs.remove2(KEY_AD_TONGJI);
    }

    /**
     * Show, forward and click counts share one FeedStat JSON under a single key. Each counter
     * method reads the whole object, bumps one of its maps and writes all of it back, so the other
     * two maps are kept.
     */
    public static void countFeedShow(String feedId) {
        String str = prefs.getString(KEY_FEED_TONGJI, "");
        FeedStat feedCache = JsonUtils.fromJson(str, new TypeToken<FeedStat>() {
        }.getType());
        if (feedCache == null) {
            feedCache = new FeedStat();
        }
        Map<String, Integer> map = feedCache.getShow();
        if (map.containsKey(feedId)) {
            int count = map.get(feedId);
            map.put(feedId, count + 1);
        } else {
            map.put(feedId, 1);
        }
        feedCache.setShow(map);
        prefs.putString2(KEY_FEED_TONGJI, JsonUtils.toJson(feedCache));
    }

    public static void countFeedForward(String feedId) {
        String str = prefs.getString(KEY_FEED_TONGJI, "");
        FeedStat feedStat = JsonUtils.fromJson(str, new TypeToken<FeedStat>() {
        }.getType());
        if (feedStat == null) {
            feedStat = new FeedStat();
        }
        Map<String, Integer> forward = feedStat.getForward();
        if (forward.containsKey(feedId)) {
            int count = forward.get(feedId);
            forward.put(feedId, count + 1);
        } else {
            forward.put(feedId, 1);
        }
        feedStat.setForward(forward);
        prefs.putString2(KEY_FEED_TONGJI, JsonUtils.toJson(feedStat));
    }


    public static void countFeedClick(String feedId) {
        String str = prefs.getString(KEY_FEED_TONGJI, "");
        FeedStat feedStat = JsonUtils.fromJson(str, new TypeToken<FeedStat>() {
        }.getType());
        if (feedStat == null) {
            feedStat = new FeedStat();
        }
        Map<String, Integer> click = feedStat.getClick();
        if (click.containsKey(feedId)) {
            int count = click.get(feedId);
            click.put(feedId, count + 1);
        } else {
            click.put(feedId, 1);
        }
        feedStat.setClick(click);
        prefs.putString2(KEY_FEED_TONGJI, JsonUtils.toJson(feedStat));
    }

    public static FeedStat getFeedStat() {
        String str = prefs.getString(KEY_FEED_TONGJI, "");
        FeedStat feedStat = JsonUtils.fromJson(str, new TypeToken<FeedStat>() {
        }.getType());
        return feedStat;
    }

    /**
     * Removes all three feed counters at once.
     */
    public static void clearFeedStats() {
        prefs.remove2(KEY_FEED_TONGJI);
    }

    /**
     * Only the two ID keys are removed; keys scoped by user ID, such as the error-guide flag, stay
     * stored.
     */
    public static void clearUserInfo() {
        prefs.remove2(KEY_USER_ID);
        prefs.remove2(KEY_STUDENT_ID);
    }

    public static boolean isEyesProtectMode() {
        return prefs.getBoolean(KEY_EYES_PROTECT_MODE, false);
    }

    public static void setEyesProtectMode(boolean boo) {
        prefs.putBoolean2(KEY_EYES_PROTECT_MODE, boo);
    }

    public static boolean isPrivacyAgreementShown() {
        return prefs.getBoolean(KEY_PRIVACY_SHOW, false);
    }

    public static void markPrivacyAgreementShown() {
        prefs.putBoolean2(KEY_PRIVACY_SHOW, true);
    }

    public static boolean isPrivacyAgreementAgreed() {
        return prefs.getBoolean(KEY_PRIVACY_AGREE, false);
    }

    public static void setPrivacyAgreementAgreed(boolean bool) {
        prefs.putBoolean2(KEY_PRIVACY_AGREE, bool);
    }
}
