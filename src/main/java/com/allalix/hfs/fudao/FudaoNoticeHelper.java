/*
 * Decides whether a notice should be shown by keeping one JSON record in CommonSPCache with the
 * time, app version name and user id of the last showing. saveNoticeRecord is meant to be called
 * when the notice is shown. shouldShowNotice then returns false only when that record matches the
 * current user, the current version name, and today's date as formatted by DateUtils.formatDate.
 */
package com.allalix.hfs.fudao;

import android.content.Context;
import android.text.TextUtils;

import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.utils.JsonUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;

import java.io.Serializable;

public final class FudaoNoticeHelper {

    public static void saveNoticeRecord(Context context) {
        String version = CommonUtils.getVersionName(context);
        String userId = CommonSPCache.getUserId();
        CommonSPCache.saveFudaoTabNotice(JsonUtils.toJson(new FudaoTabNotice(System.currentTimeMillis(), version, userId)));
    }

    /**
     * Returns true when nothing is stored yet. For example, a record saved yesterday for the same
     * user and version still gives true, because the formatted dates differ.
     */
    public static boolean shouldShowNotice(Context context) {
        String version = CommonUtils.getVersionName(context);
        String data = CommonSPCache.getFudaoTabNotice();
        String currentUserId = CommonSPCache.getUserId();
        if (TextUtils.isEmpty(data)) {
            return true;
        }
        FudaoTabNotice notice = (FudaoTabNotice) JsonUtils.fromJson(data, FudaoTabNotice.class);
        String currentDate = DateUtils.formatDate(System.currentTimeMillis());
        String noticeDate = DateUtils.formatDate(notice.time);
        String targetVersion = notice.version;
        String targetUserId = notice.userId;
        LogUtils.debug(targetVersion);
        LogUtils.debug(version);
        // Show again unless it was already shown today to the same user on the same app version
        if (TextUtils.isEmpty(targetUserId) || TextUtils.isEmpty(noticeDate) || TextUtils.isEmpty(targetVersion) || !TextUtils.equals(targetUserId, currentUserId) || !TextUtils.equals(version, targetVersion) || !TextUtils.equals(noticeDate, currentDate)) {
            return true;
        }
        return false;
    }

    /**
     * Plain holder that saveNoticeRecord writes as JSON and shouldShowNotice reads back.
     */
    private static class FudaoTabNotice implements Serializable {
        private long time;
        private String version;
        private String userId;

        public FudaoTabNotice(long time, String version, String userId) {
            this.time = time;
            this.version = version;
            this.userId = userId;
        }
    }
}
