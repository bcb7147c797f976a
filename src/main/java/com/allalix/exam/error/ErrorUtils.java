/*
 * Helpers for the wrong-question screens: scheduling the repeating review reminder, turning scores
 * into a difficulty ratio and then a label or star rating, and showing a text dialog and a
 * recycle-bin tip. ratioOf produces the ratio that setDifficultyRating and getDifficultyName both
 * sort into bands with the same thresholds, where a lower ratio means a harder question.
 * scheduleErrorRemind reads the reminder cycle, hour and minute from ExamPref and reschedules one
 * alarm that opens ErrorRemindActivity.
 */
package com.allalix.exam.error;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.activity.ErrorRemindActivity;
import com.allalix.hfs.HfsApp;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxAlertDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ErrorUtils {

    public static void scheduleErrorRemind(Context context) {
        Intent remindeIntent = new Intent(context, ErrorRemindActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
                remindeIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Any earlier alarm with the same PendingIntent is cancelled first, so calling this after
        // a settings change replaces the reminder. The early return below then leaves no alarm at
        // all.
        alarmManager.cancel(pendingIntent);
        int cycle = ExamPref.getWrongRemindType();
        if (cycle == 0 || !HfsApp.isUserLogin()) {
            // 0 - 无提醒; 未登录时也不需要启动
            return;
        }
        int hour = ExamPref.getWrongRemindHour();
        int minute = ExamPref.getWrongRemindMinute();
        // The alarm uses the elapsed-realtime clock, so the wall-clock target is converted by
        // adding its distance from now to the current elapsed time.
        long firstTime = SystemClock.elapsedRealtime();
        LogUtils.debug("first time = " + new Date(firstTime).toString());
        long systemTime = System.currentTimeMillis();
        LogUtils.debug("system time = " + new Date(systemTime).toString());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 2 - 每周提醒(每周六); 其他 - 每天提醒
        if (cycle == 2) {
            //每周六
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        }
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long selectTime = calendar.getTimeInMillis();
        LogUtils.debug("select time = " + new Date(selectTime).toString());
        // A target that is already past moves forward one cycle. Example: a daily reminder at
        // 19:30 computed at 20:00 moves to 19:30 tomorrow, so firstTime becomes the current
        // elapsed time plus 23.5 hours.
        if (systemTime > selectTime) {
            //在当前时间之前
            if (cycle == 2) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
            } else {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            selectTime = calendar.getTimeInMillis();
        }
        LogUtils.debug("final select time = " + new Date(selectTime).toString());
        firstTime += selectTime - systemTime;
        LogUtils.debug("final first time = " + new Date(firstTime).toString());
        // Cycle 2 repeats every 7 days; every other nonzero cycle repeats daily.
        if (cycle == 2) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
                    AlarmManager.INTERVAL_DAY * 7, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }


    }

    /**
     * 设置ratingBar的成绩，并返回难度文字描述
     *
     * @param bar   ratingbar
     * @param ratio 难度系数
     * @return 难度文字描述
     */
    public static String setDifficultyRating(RatingBar bar, float ratio) {
        String level;
        // Example: ratio 0.6 is below 0.7 but not below 0.55, so the bar shows 3 stars and the
        // label is "中等". A ratio of 0.85 or more shows 1 star.
        if (ratio < 0.35d) {
            bar.setRating(5f);
            level = "困难";
        } else if (ratio < 0.55d) {
            bar.setRating(4f);
            level = "较难";
        } else if (ratio < 0.7d) {
            bar.setRating(3f);
            level = "中等";
        } else if (ratio < 0.85d) {
            bar.setRating(2f);
            level = "较易";
        } else {
            bar.setRating(1f);
            level = "容易";
        }
        return level;
    }

    @SuppressLint("InflateParams")
    public static void showTextDialog(Activity mActivity, String header, String message) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(
                mActivity);
        LayoutInflater factory = LayoutInflater.from(mActivity);
        View dialogView = factory.inflate(R.layout.alert_dialog_text, null);
        builder.setTitle(header)
                .setCustomView(dialogView).setPositiveButton(R.string.i_know, null);
        TextView textView = dialogView.findViewById(R.id.message);
        textView.setText(message);
        textView.setGravity(Gravity.LEFT);
        builder.create().show();
    }

    public static String getRecycleBinTip() {
        // The tip's wording depends on whether the app runs as the parent client.
        if (HfsApp.getInstance().isParentClient()) {
            return "错题回收站里边装的是那些孩子认为已经完全掌握的,不需要复习的题目。\n孩子可以进行操作将错题放入回收站,也可以恢复到错题巩固。";
        } else {
            return "错题回收站里边装的是那些你认为已经完全掌握的,不需要复习的题目。\n在错题巩固题目详情里面点击垃圾桶图标可以把题目标记为掌握并且扔到错题回收站中,如果想要恢复题目到错题巩固中,点击恢复即可。";
        }
    }

    /**
     * 将得分累判定难度系数
     *
     * @param scoreSum 得分累
     * @return 难度系数
     */
    public static float ratioOf(int questionNum, float questionScore, float scoreSum) {
        // Example: 5 questions worth 4 points each with 12 points scored gives 12 / 20 = 0.6. A
        // zero total returns 0, which the difficulty helpers put in the hardest band.
        float score = questionNum * questionScore;
        return score == 0 ? 0f : scoreSum / score;
    }

    /**
     * Uses the same thresholds and labels as setDifficultyRating but does not touch a RatingBar,
     * so change a boundary in both methods together.
     */
    public static String getDifficultyName(float ratio) {
        String level;
        if (ratio < 0.35d) {
            level = "困难";
        } else if (ratio < 0.55d) {
            level = "较难";
        } else if (ratio < 0.7d) {
            level = "中等";
        } else if (ratio < 0.85d) {
            level = "较易";
        } else {
            level = "容易";
        }
        return level;
    }
}
