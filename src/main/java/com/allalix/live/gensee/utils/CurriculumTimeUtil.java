/*
 * Calendar arithmetic for a month grid built on YearMonth and YearMonthDay, whose months run 1 to
 * 12 while java.util.Calendar months run 0 to 11, so each conversion adds or subtracts one. Day
 * shifts go through a Calendar so they roll across month and year ends, while month shifts use
 * integer math. Weekday indexes run from 0 for Sunday to 6 for Saturday, matching WEEKDAY_NAMES,
 * and the format methods turn dates into padded text.
 */
package com.allalix.live.gensee.utils;

import com.allalix.live.gensee.entity.TimeInterval;
import com.allalix.hfs.fudao.widget.calendar.YearMonth;
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期相关工具方法，含周日到周六的名称
 */
public class CurriculumTimeUtil
{
    /**
     * Index 0 is Sunday because DAY_OF_WEEK minus one starts at Sunday.
     */
    private static String[] WEEKDAY_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static YearMonthDay subtractDays(YearMonthDay currentDate, TimeInterval interval)
    {
        return addDays(currentDate, new TimeInterval(-interval.getInterval()));
    }

    public static TimeInterval monthsBetween(YearMonth month1, YearMonth month2)
    {
        // The result is month1 minus month2; for 2021/3 and 2020/11 it is 12 + (3 - 11) = 4, and
        // swapping the arguments gives -4.
        return new TimeInterval((month1.getYear() - month2.getYear()) * 12 + (month1.getMonth() - month2.getMonth()));
    }

    public static YearMonth subtractMonths(YearMonth month, TimeInterval interval)
    {
        return addMonths(month, new TimeInterval(-interval.getInterval()));
    }

    public static YearMonthDay addDays(YearMonthDay date, TimeInterval interval)
    {
        // Only the date fields are set, so the time of day stays at now; Calendar.add then carries
        // overflow, so 2021/1/31 plus one day is 2021/2/1.
        Calendar calendar = Calendar.getInstance();
        setCalendarToDay(calendar, date);
        calendar.add(Calendar.DATE, interval.getInterval());

        return fromCalendar(calendar);
    }

    public static YearMonth addMonths(YearMonth date, TimeInterval interval)
    {
        // Counts months from year 0. For 2020/11 plus 1, monthSum is 24252, giving year 2021 and
        // month 0; the check below turns that into 2020/12, because December always lands on an
        // exact multiple of 12.
        int monthSum = date.getYear() * 12 + date.getMonth() + interval.getInterval();
        int year = monthSum / 12;
        int month = monthSum - year * 12;
        if (month == 0) {
            year--;
            month = 12;
        }
        return new YearMonth(year, month);
    }

    public static YearMonth getCurrentYearMonth()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        return new YearMonth(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH));
    }

    /**
     * dayIndex is zero-based, and values outside the month spill into neighbouring months: in a
     * 30-day April, index -1 is March 31, index 29 is April 30 and index 30 is May 1.
     */
    public static YearMonthDay getDayInMonth(YearMonth month, int dayIndex)
    {
        int days = getDaysInMonth(month);
        if (dayIndex < 0 || days <= dayIndex) {
            if (dayIndex < 0) {
                return addDays(getFirstDayOfMonth(month), new TimeInterval(dayIndex));
            }
            return addDays(getLastDayOfMonth(month), new TimeInterval(dayIndex - getDaysInMonth(month) + 1));
        }
        return new YearMonthDay(month.getYear(), month.getMonth(), dayIndex + 1);
    }

    public static int getWeeksInMonth(YearMonth yearMonth)
    {
        int first = getFirstWeekday(yearMonth);
        int last = getLastWeekday(yearMonth);
        int daysInMonth = getDaysInMonth(yearMonth);
        // Blank cells before the first weekday, plus the days, plus blank cells after the last
        // weekday fill whole weeks. A 31-day month from Wednesday (3) to Friday (5) gives (3 + 31
        // + 1) / 7 = 5 rows.
        return (first +
                daysInMonth +
                (6 - last)) / 7;
    }

    public static int getFirstWeekday(YearMonth yearMonth)
    {
        Calendar calendar = Calendar.getInstance();
        YearMonthDay firstDayOfMonth = getFirstDayOfMonth(yearMonth);
        setCalendarToDay(calendar, firstDayOfMonth);
        return getWeekdayIndex(calendar);
    }

    public static int getLastWeekday(YearMonth yearMonth)
    {
        Calendar calendar = Calendar.getInstance();
        YearMonthDay lastDayOfMonth = getLastDayOfMonth(yearMonth);
        setCalendarToDay(calendar, lastDayOfMonth);
        return getWeekdayIndex(calendar);
    }

    private static int getWeekdayIndex(Calendar calendar)
    {
        // Calendar.SUNDAY is 1, so this maps Sunday to 0 and Saturday to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static YearMonthDay getCurrentDate()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        return new YearMonthDay(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public static YearMonthDay withDay(YearMonth month, int day)
    {
        return new YearMonthDay(month.getYear(), month.getMonth(), day);
    }

    public static YearMonthDay getFirstDayOfMonth(YearMonth month)
    {
        return new YearMonthDay(month.getYear(), month.getMonth(), 1);
    }

    public static YearMonthDay getLastDayOfMonth(YearMonth month)
    {
        return new YearMonthDay(month.getYear(), month.getMonth(), getDaysInMonth(month));
    }

    public static int getDaysInMonth(YearMonth month)
    {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 so that a current day such as the 31st cannot roll the calendar into
        // the next month before getActualMaximum reads the month length.
        setCalendarToMonth(calendar, month);

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static void setCalendarToMonth(Calendar calendar, YearMonth month)
    {
        calendar.set(month.getYear(), month.getMonth() - 1, 1);
    }

    private static void setCalendarToDay(Calendar calendar, YearMonthDay date)
    {
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDate());
    }

    private static YearMonthDay fromCalendar(Calendar calendar)
    {
        return new YearMonthDay(calendar.get(Calendar.YEAR), 1 + calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public static TimeInterval ofDays(int interval)
    {
        return new TimeInterval(interval);
    }

    public static final YearMonth toYearMonth(YearMonthDay date)
    {
        return new YearMonth(date.getYear(), date.getMonth());
    }

    public static String formatYearMonthCompact(YearMonth month)
    {
        // Both parts are padded, so 2021/3 gives 202103; a null month gives an empty string.
        return month != null ? "" + padTwoDigits(month.getYear()) + padTwoDigits(month.getMonth()) : "";
    }

    public static String formatYearMonth(YearMonth ym)
    {
        return ym != null ? padTwoDigits(ym.getYear()) + "/" + padTwoDigits(ym.getMonth()) : "";
    }

    public static String formatDate(YearMonthDay ymd)
    {
        // The year is left unpadded while month and day are padded, so 2021/3/5 becomes
        // 2021/03/05.
        return ymd != null ? "" + ymd.getYear() + "/" + padTwoDigits(ymd.getMonth()) + "/" + padTwoDigits(ymd.getDate()) : "";
    }

    public static String formatChineseDate(YearMonthDay ymd)
    {
        if (ymd == null) {
            return "";
        }
        // Parsing back through SimpleDateFormat yields a Calendar that supplies the weekday, so
        // 2021-3-5 becomes 03月05日(周五). If parsing fails, the stack trace is printed and the empty
        // string is returned.
        String dateStr = ymd.getYear() + "-" + ymd.getMonth() + "-" + ymd.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        try {
            Date date = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            result = "" + padTwoDigits(calendar.get(Calendar.MONTH) + 1) + "月"
                    + padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "日"
                    + "("
                    + WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                    + ")";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Calendar toCalendar(YearMonthDay ymd)
    {
        String dateStr = ymd.getYear() + "-" + ymd.getMonth() + "-" + ymd.getDate();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The Calendar starts at the current time, so a failed parse returns now instead of the
        // requested date; a successful parse gives midnight of that day.
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(dateStr);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String formatDateCompact(YearMonthDay ymd)
    {
        return ymd != null ? "" + ymd.getYear() + padTwoDigits(ymd.getMonth()) + padTwoDigits(ymd.getDate()) : "";
    }

    public static String padTwoDigits(int number)
    {
        // Values below 10 get a leading zero, so 7 becomes 07 and 12 stays 12.
        return number >= 10 ? String.valueOf(number) : "0" + String.valueOf(number);
    }
}
