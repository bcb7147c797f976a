package com.allalix.live.gensee.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.allalix.utils.DateUtils;

import java.util.Date;

/**
 * Time texts of the live course lists and screens; times are in ms, "now" is the server clock.
 */
public class Utils {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** "距下架X天X小时"; null when the count-down is over. */
    public static String getCountdownText(long countDown) {
        if (countDown <= 0) {
            return null;
        }
        return "距下架" + countDown / DAY + "天" + countDown % DAY / HOUR + "小时";
    }

    public static String getCountDownText(long countDown) {
        return getCountdownText(countDown);
    }

    public static String formatCountDown(long countDown) {
        return countDown < 0 ? "已下架" : getCountdownText(countDown);
    }

    public static String getOffShelfText(long countDown) {
        return formatCountDown(countDown);
    }

    public static boolean isLiving(long startTime, long endTime, long now) {
        return startTime <= now && now < endTime;
    }

    /** "直播中" while the session is on, else its day and time span. */
    public static String getSessionTimeText(long startTime, long endTime, long now) {
        if (isLiving(startTime, endTime, now)) {
            return "直播中";
        }
        return DateUtils.formatDate(startTime, "MM月dd日 HH:mm") + "~" + DateUtils.formatDate(endTime, "HH:mm");
    }

    /** "进行中", "今天", "明天" or "X天后" for a session against now. */
    public static String getCourseDayText(long startTime, long endTime, long now) {
        if (isLiving(startTime, endTime, now)) {
            return "进行中";
        }
        long days = (DateUtils.getStartTimeOfDay(new Date(startTime)) - DateUtils.getStartTimeOfDay(new Date(now))) / DAY;
        return days <= 0 ? "今天" : days == 1 ? "明天" : days + "天后";
    }
}
