/*
 * Converts between the "yyyy-MM-dd HH:mm:ss" text form, epoch milliseconds and display strings
 * built from Chinese date patterns. Each method makes its own SimpleDateFormat, either from
 * getFormat or inline, so no formatter is shared between calls; parse failures are logged through
 * Timber rather than thrown.
 */
package com.allalix.fudao.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * 时间格式化工具类
 */
public class DateFormatUtils {

    public enum DateType {
        CHINESE_MD_HS,
        HOUR_MINUTE,
        CHINESE_DATE_TIME
    }

    /**
     * Parses in the default locale; input that does not match the source pattern, or null input,
     * is logged and yields the empty string.
     */
    public static String convertDateString(DateType type, String dateString) {
        DateFormat dateFormatOriginal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DateFormat dateFormat = getFormat(type);
        String formattedDate = "";
        try {
            Calendar date = Calendar.getInstance();
            date.setTime(dateFormatOriginal.parse(dateString));
            formattedDate = dateFormat.format(date.getTime());
        } catch (Exception e) {
            Timber.e(e);
        }
        return formattedDate;
    }

    public static String formatTime(DateType type, long time) {
        return getFormat(type).format(new Date(time));
    }

    /**
     * A new instance per call is needed because SimpleDateFormat is not thread-safe. A null type
     * throws NullPointerException at the switch, so no enum constant reaches the default branch.
     */
    private static DateFormat getFormat(DateType type) {
        String formatString;
        switch (type) {
            case CHINESE_MD_HS:
                formatString = "MM月dd日 HH:mm";
                break;
            case HOUR_MINUTE:
                formatString = "HH:mm";
                break;
            case CHINESE_DATE_TIME:
                formatString = "yyyy年MM月dd日 HH:mm:ss";
                break;
            default:
                formatString = "yyyy年MM月dd日 HH:mm:ss";
        }
        return new SimpleDateFormat(formatString, Locale.getDefault());
    }

    /**
     * rangeDate must contain a '~' and have its start in "yyyy-MM-dd-HH:mm"; only the start is
     * reformatted, and the text after the first '~' is copied unchanged.
     */
    public static String formatRange(String rangeDate) {
        String[] arr = rangeDate.split("~");
        DateFormat dateFormatOriginal = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());
        String dateString = null;
        try {
            Calendar now = Calendar.getInstance();
            int curYear = now.get(Calendar.YEAR);
            Calendar date = Calendar.getInstance();
            date.setTime(dateFormatOriginal.parse(arr[0]));
            String formatString;
            // The year is printed only when the start lies outside the current calendar year;
            // otherwise the pattern shows the weekday (E) in the default locale.
            if (date.get(Calendar.YEAR) != curYear)
                formatString = "yyyy年MM月dd日 HH:mm";
            else
                formatString = "MM月dd日(E) HH:mm";
            DateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
            dateString = dateFormat.format(date.getTime());
        } catch (Exception e) {
            Timber.e(e);
        }
        return String.format("%s~%s", dateString, arr[1]);
    }

    /**
     * On a parse failure the calendar keeps the current time from Calendar.getInstance, so
     * parseMillis then returns the present moment.
     */
    private static Calendar parseCalendar(String date) {
        DateFormat dateFormatOriginal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormatOriginal.parse(date));
        } catch (Exception e) {
            Timber.e(e);
        }
        return calendar;
    }

    public static long parseMillis(String date) {
        return parseCalendar(date).getTimeInMillis();
    }

    /**
     * Seconds are dropped: 3,725,000 ms is 3725 s, so hour 1 and minutes 2 give "1小时2分钟"; less
     * than 60 s, or a negative time, gives "".
     */
    public static String formatDuration(long time) {
        long totalSeconds = time / 1000;
        String duration = "";
        long hour = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hour > 0) {
            duration += hour + "小时";
        }

        if (minutes > 0) {
            duration += minutes + "分钟";
        }
        return duration;
    }
}
