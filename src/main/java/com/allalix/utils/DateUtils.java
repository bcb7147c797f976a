package com.allalix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Formats and compares times given in milliseconds. */
public class DateUtils {

    private static final String[] WEEKDAY_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatDay(long time) {
        return formatDate(time);
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(long time) {
        return format(time, "HH:mm");
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatStartTime(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatEndTime(long time) {
        return format(time, "MM-dd HH:mm");
    }

    /** A length of time as minutes and seconds: 125000 ms to "2分5秒". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    public static long getMinutes(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    public static boolean isToday(long time) {
        return formatDate(time).equals(formatDate(System.currentTimeMillis()));
    }

    /** Within the last seven days. */
    public static boolean isRecent(long time) {
        long now = System.currentTimeMillis();
        return time <= now && now - time < 7 * DAY;
    }

    /** The day of the week as its callers print it after 周: 一 (Monday) to 日 (Sunday). */
    public static String getDayOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The name of a day as getDayOfWeek gives it. */
    public static String getWeekdayName(String dayOfWeek) {
        return dayOfWeek;
    }

    public static String getWeekDay(long time) {
        return getDayOfWeek(time);
    }

    public static String getWeekText(long time) {
        return "周" + getWeekDay(time);
    }

    public static long getStartTimeOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getEndTimeOfDay(Date date) {
        return getStartTimeOfDay(date) + DAY - 1;
    }

    /** First millisecond of a day written as yyyy/MM/dd. */
    public static long getDayStartTime(String day) {
        try {
            return getStartTimeOfDay(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).parse(day));
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getDayEndTime(String day) {
        return getDayStartTime(day) + DAY - 1;
    }

    /** Last day of the month (1 to 12) as yyyy/MM/dd. */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Whole calendar days from the day of {@code from} to the day of {@code to}. */
    public static int daysBetween(long from, long to) {
        return (int) ((getStartTimeOfDay(new Date(to)) - getStartTimeOfDay(new Date(from))) / DAY);
    }

    public static int getInterval(long from, long to) {
        return daysBetween(from, to);
    }
}
