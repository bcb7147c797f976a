/*
 * A static facade over the student, user and common preference caches, used across the credit
 * module. It holds no state of its own: each getter and setter delegates to one cache call,
 * including the fingerprints that CreditEntranceRedPointTask compares to decide on red points. Two
 * price-binding helpers turn an original price and an optional activity price into styled TextView
 * text, and both take -1 to mean "no price".
 */
package com.allalix.hfs.credit;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.preference.CommonSPCache;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.preference.UserInfoSPCache;

public class CreditPref {

    public static String getStudentName() {
        // The name comes from getJigouStudentName only when hasJigou() and isJigou() are both
        // true; otherwise it comes from getStudentName.
        if (HfsCommonPref.hasJigou() && HfsCommonPref.isJigou()) {
            return StudentInfoSPCache.getJigouStudentName();
        } else {
            return StudentInfoSPCache.getStudentName();
        }
    }

    public static String getUserName() {
        return UserInfoSPCache.getNickname();
    }

    public static String getSchoolName() {
        return StudentInfoSPCache.getSchoolName();
    }

    public static String getAvatar() {
        return UserInfoSPCache.getAvatar();
    }


    public static String getStudentId() {
        return CommonSPCache.getStudentId();
    }

    public static int getCredit() {
        return StudentInfoSPCache.getCreditCount();
    }

    public static void setCredit(int value) {
        StudentInfoSPCache.setCreditCount(value);
    }

    public static float getStudyCoin() {
        return StudentInfoSPCache.getStudyCoinFloat();
    }

    public static void setStudyCoin(float value) {
        StudentInfoSPCache.setStudyCoinFloat(value);
    }

    public static int getStudyPoint() {
        return StudentInfoSPCache.getStydyPoint();
    }

    public static void setStudyPoint(int value) {
        StudentInfoSPCache.setStydyPoint(value);
    }

    /**
     * Stores one int per int key in the user cache, so different keys never overwrite each other.
     */
    public static void setUserIntSetting(int key, int receiveNum) {
        UserInfoSPCache.saveCreditTaskReceiveNum(key, receiveNum);
    }

    public static int getUserIntSetting(int key) {
        return UserInfoSPCache.getCreditTaskReceiveNum(key);
    }

    public static String getSignInDate() {
        return UserInfoSPCache.getCreditFirstSignInTime();
    }

    public static void setSignInDate(String value) {
        UserInfoSPCache.setCreditFirstSignInTime(value);
    }

    /**
     * These per-task-type flags are raised by getTaskRedPointCount when a task key changes.
     */
    public static boolean isTaskTypeFlagSet(int taskType) {
        return UserInfoSPCache.isCreditTaskNewState(taskType);
    }

    public static void setTaskTypeFlag(int taskType, boolean value) {
        UserInfoSPCache.setCreditTaskNewState(taskType, value);
    }

    /**
     * 绑定高亮显示价格的
     *
     * @param nowTv           显示原价，有活动价时加删除线
     * @param beforeTv        显示活动价
     * @param originPrice     原价
     * @param activityPrice   活动价
     * @param priceUnitString 积分单位
     */
    public static void bindHighlightedCredit(Context context, TextView nowTv, TextView beforeTv, int
            originPrice, int activityPrice, String priceUnitString) {
        // An original price of -1 hides both views with GONE, so they take no layout space.
        if (originPrice == -1) {
            nowTv.setVisibility(View.GONE);
            beforeTv.setVisibility(View.GONE);
        } else {
            nowTv.setVisibility(View.VISIBLE);
            beforeTv.setVisibility(View.VISIBLE);
            if (activityPrice == -1) {
                // Only the digits are coloured r25. For example, originPrice 300 with unit "积分"
                // gives "300积分", with the span over indices 0 to 3.
                SpannableString spannableString = new SpannableString(originPrice + priceUnitString);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.allalix.hfs.R.color
                        .r25)), 0, ("" + originPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nowTv.setText(spannableString);
                // This clears the strike-through flag that an earlier call with an activity price
                // may have left on the same view, and it keeps all other paint flags.
                nowTv.getPaint().setFlags(nowTv.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                // INVISIBLE hides the activity-price view but keeps its space, so the layout does
                // not shift.
                beforeTv.setVisibility(View.INVISIBLE);
            } else {
                nowTv.setText(originPrice + priceUnitString);
                // setFlags replaces every paint flag with strike-through alone, which drops
                // anti-aliasing; the next line restores it.
                nowTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                nowTv.getPaint().setAntiAlias(true);
                // The "促" prefix stays uncoloured because the span starts at index 1. For example,
                // activityPrice 200 gives "促200", with the span over indices 1 to 4.
                SpannableString spannableString = new SpannableString("促" + activityPrice);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.allalix.hfs.R.color
                        .r25)), 1, spannableString.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                beforeTv.setText(spannableString);
                beforeTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定高亮显示价格的
     *
     * @param nowTv           显示原价，有活动价时加删除线
     * @param beforeTv        显示活动价
     * @param originPrice     原价
     * @param activityPrice   活动价
     * @param priceUnitString 积分单位
     */
    public static void bindStruckCredit(Context context, TextView nowTv, TextView beforeTv, int originPrice,
                                        int activityPrice, String priceUnitString) {
        // Unlike bindHighlightedCredit, a missing price hides the views with INVISIBLE, so their
        // space stays reserved.
        if (originPrice == -1) {
            nowTv.setVisibility(View.INVISIBLE);
            beforeTv.setVisibility(View.INVISIBLE);
        } else {
            nowTv.setVisibility(View.VISIBLE);
            beforeTv.setVisibility(View.VISIBLE);
            if (activityPrice == -1) {
                // Here the unit comes before the number, and the colour span starts after it. For
                // example, a 2-character unit and price 150 give a 5-character text with the span
                // over indices 2 to 5.
                SpannableString spannableString = new SpannableString(priceUnitString + originPrice);

                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.allalix.hfs.R.color
                                .r01)),
                        priceUnitString.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nowTv.setText(spannableString);
                beforeTv.setVisibility(View.INVISIBLE);
            } else {
                SpannableString spannableString = new SpannableString(priceUnitString + originPrice);

                //设置删除线
                spannableString.setSpan(new StrikethroughSpan(), priceUnitString.length(),
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                nowTv.setText(spannableString);

                SpannableString spannableString1 = new SpannableString(("促" + activityPrice));
                spannableString1.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.allalix.hfs.R.color.r01)),
                        1, spannableString1.length(), Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                beforeTv.setText(spannableString1);
                beforeTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public static boolean isStudentFlagSet() {
        return StudentInfoSPCache.isMember();
    }

    public static long getUserLongSetting() {
        return UserInfoSPCache.getCreditGoodLastModifyTime();
    }

    public static void setUserLongSetting(long value) {
        UserInfoSPCache.setCreditGoodLastModifyTime(value);
    }

    public static void setUserSecondLongSetting(long value) {
        UserInfoSPCache.setCreditRecommendGoodLastModifyTime(value);
    }

    public static long getUserSecondLongSetting() {
        return UserInfoSPCache.getCreditRecommendGoodLastModifyTime();
    }

    public static void setLuckyDrawId(String id) {
        UserInfoSPCache.setCreditLuckDrawId(id);
    }

    public static String getLuckyDrawId() {
        return UserInfoSPCache.getCreditLuckDrawId();
    }

    public static String getNewTasksKey() {
        return UserInfoSPCache.getCreditFreshManStateKey();
    }

    public static void setNewTasksKey(String value) {
        UserInfoSPCache.setCreditFreshManStateKey(value);
    }

    public static String getWeekTasksKey() {
        return UserInfoSPCache.getCreditWeekTaskStateKey();
    }

    public static void setWeekTasksKey(String value) {
        UserInfoSPCache.setCreditWeekTaskStateKey(value);
    }

    /**
     * 学生姓名（家长昵称）
     */
    public static String getFullDisplayName() {
        // An empty nickname gives the bare student name; otherwise the result is, for example,
        // "A(B)" for student "A" and nickname "B".
        if (TextUtils.isEmpty(getUserName())) {
            return getStudentName();
        } else {
            return getStudentName() + "(" + getUserName() + ")";
        }
    }

}
