/*
 * Holds two raise helpers: a lazily filled map from subject value to its drawable, and
 * scheduleReminder, which replaces the alarm that opens the error reminder screen.
 * scheduleReminder resolves the ARouter route to an activity class and cancels any pending alarm
 * for that intent. Then, if RaisePref's remind type is nonzero and isLoggedIn finds a logged-in
 * account, it sets a daily or weekly repeating alarm at the stored hour and minute.
 */
package com.allalix.hfs.raise;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.room.common.impl.AccountDaoImpl;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.enums.Subject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RaiseUtils {
    /**
     * Empty until the first getSubjectIcon call fills it with nine subjects.
     */
    private static Map<Integer, Integer> subjectIconMap = new HashMap<>();

    public static int getSubjectIcon(int subject) {
        if (subjectIconMap.size() == 0) {
            initSubjectIcons();
        }

        // The boxed value is unboxed to int, so the subject must be one of the nine mapped values.
        return subjectIconMap.get(subject);
    }

    private static void initSubjectIcons() {
        subjectIconMap.put(Subject.Biology.getValue(), R.drawable.wron_icon_sw);
        subjectIconMap.put(Subject.Chemistry.getValue(), R.drawable.wron_icon_hx);
        subjectIconMap.put(Subject.Chinese.getValue(), R.drawable.wron_icon_yw);
        subjectIconMap.put(Subject.Mathematics.getValue(), R.drawable.wron_icon_sx);
        subjectIconMap.put(Subject.English.getValue(), R.drawable.wron_icon_yy);
        subjectIconMap.put(Subject.Geography.getValue(), R.drawable.wron_icon_dl);
        subjectIconMap.put(Subject.Physics.getValue(), R.drawable.wron_icon_wl);
        subjectIconMap.put(Subject.Politics.getValue(), R.drawable.wron_icon_zz);
        subjectIconMap.put(Subject.History.getValue(), R.drawable.wron_icon_ls);
    }

    public static  void scheduleReminder(Context context) {
        Postcard postcard = ARouter.getInstance().build("/error/activity/ErrorRemindActivity");
        // completion fills in the postcard's destination class from the route table; the Intent
        // built below needs that class.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        // Request code 1 and an equal intent identify the alarm, so the cancel below removes one
        // set by an earlier call and each call replaces the alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(pendingIntent);
        int type = RaisePref.getWrongRemindType();
        long firstTime;
        // Type 0 or no logged-in account leaves only the cancel, which turns the reminder off.
        if (type != 0 && isLoggedIn()) {
            int hour = RaisePref.getRaiseHour();
            int minute = RaisePref.getRaiseMinute();
            firstTime = SystemClock.elapsedRealtime();
            LogUtils.debug("first time = " + new Date(firstTime).toString());
            long systemTime = System.currentTimeMillis();
            LogUtils.debug("system time = " + new Date(systemTime).toString());

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            if (type == 2) {
                // 7 is Calendar.SATURDAY, so weekly reminders target Saturday of the current week.
                calendar.set(Calendar.DAY_OF_WEEK, 7);
            }

            // The zone is switched before hour and minute are set, so they are read as GMT+8
            // wall-clock time whatever the device zone is.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long selectTime = calendar.getTimeInMillis();
            LogUtils.debug("select time = " + new Date(selectTime).toString());
            // Example, daily at 21:30: at 20:00 the target stays today, 1.5 hours away; at 22:00
            // it has passed, one day is added and it lies 23.5 hours away.
            if (systemTime > selectTime) {
                // 选定时间已过，推迟到下一个周期
                if (type == 2) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                } else {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                selectTime = calendar.getTimeInMillis();

            }
            LogUtils.debug("final select time = " + new Date(selectTime).toString());
            // ELAPSED_REALTIME_WAKEUP counts from boot, so the wall-clock gap to the target is
            // added to elapsedRealtime; a target 90 minutes ahead adds 5,400,000 ms.
            firstTime += selectTime - systemTime;
            LogUtils.debug("final first time = " + new Date(firstTime).toString());
            if (type == 2) {
                // The intervals are 604,800,000 ms for a week and 86,400,000 ms for a day; both
                // fit in an int before being widened to long.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 7 * 24 * 60 * 60 * 1000,
                        pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 24 * 60 * 60 * 1000,
                        pendingIntent);
            }
        }
    }

    public static boolean isLoggedIn() {
        AccountDb account = AccountDaoImpl.INSTANCE.getLoginAccount();
        // With no stored account the user counts as logged out; otherwise the account's own login
        // flag decides.
        if (account == null) {
            return false;
        } else {
            return account.isLogin();
        }

    }
}
