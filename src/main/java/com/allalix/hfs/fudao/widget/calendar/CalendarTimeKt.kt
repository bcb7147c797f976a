/*
 * Date helpers for a month-grid calendar. They convert between java.util Date/Calendar and
 * YearMonthDay/YearMonth values with 1-based months, compare and shift days and months, and
 * compute grid layout figures. Day shifting, month length, weekday indices and current-time
 * lookups share one Calendar per thread, which each call sets before reading. toCalendar builds a
 * fresh Calendar instead. Weekday indices count from Sunday as 0, so the grid maths lays out weeks
 * Sunday first.
 */
package com.allalix.hfs.fudao.widget.calendar

import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.FRIDAY
import java.util.Calendar.MONDAY
import java.util.Calendar.MONTH
import java.util.Calendar.SATURDAY
import java.util.Calendar.SUNDAY
import java.util.Calendar.THURSDAY
import java.util.Calendar.TUESDAY
import java.util.Calendar.WEDNESDAY
import java.util.Calendar.YEAR
import java.util.Date

/**
 * One Calendar per thread avoids concurrent mutation. Callers overwrite the date fields they read,
 * so state left by an earlier call does not affect results.
 */
private val calendarThreadLocal = object : ThreadLocal<Calendar>() {
    override fun initialValue() = Calendar.getInstance()

}

/**
 * Checks year, then month, then day, returning 1, -1 or 0. For example, 2023-12-31 against
 * 2024-01-01 gives -1 at the year step, before the months are compared.
 */
fun YearMonthDay.compareDays(other: YearMonthDay): Int {
    return when {
        year > other.year -> 1
        year < other.year -> -1

        month > other.month -> 1
        month < other.month -> -1


        date > other.date -> 1
        date < other.date -> -1

        else -> 0
    }
}

/**
 * Date's getters return the year minus 1900 and a zero-based month. A Date on 5 March 2024 gives
 * YearMonthDay(2024, 3, 5).
 */
fun Date.toYearMonthDay(): YearMonthDay {
    return YearMonthDay(
        year + 1900,
        month + 1,
        date
    )
}

fun YearMonthDay.toYearMonth(): YearMonth {
    return YearMonth(
        year,
        month
    )
}

fun YearMonthDay.toDate(): Date {
    return Date(year - 1900, month - 1, date)
}

fun YearMonthDay.toCalendar(): Calendar {
    val c = Calendar.getInstance()
    // Calendar months are zero-based. The time of day stays at the moment getInstance was called.
    c.set(year, month - 1, date)
    return c
}

fun YearMonthDay.isWeekend(): Boolean {
    val dw = toCalendar()[DAY_OF_WEEK]
    return (SUNDAY == dw || SATURDAY == dw)
}

fun YearMonthDay.weekdayName(): String {
    return when (toCalendar()[DAY_OF_WEEK]) {
        SUNDAY -> "日"
        MONDAY -> "一"
        TUESDAY -> "二"
        WEDNESDAY -> "三"
        THURSDAY -> "四"
        FRIDAY -> "五"
        SATURDAY -> "六"
        else -> ""
    }
}

fun YearMonthDay.isToday(): Boolean {
    val today = Date().toYearMonthDay()
    return today == this
}

/**
 * Valid days run from 1 to the month's length, so day 29 is false for February 2023 and true for
 * February 2024.
 */
fun YearMonth.containsDay(day: Int): Boolean {
    return 1 <= day && day <= this.lastDayOf().date
}

fun YearMonth.dayOf(day: Int): YearMonthDay {
    return YearMonthDay(year, month, day)
}

fun monthsOf(number: Int) = TimeInterval<MonthUnit>(number)

@Suppress("UNCHECKED_CAST")
fun daysOf(number: Int) = TimeInterval<DayUnit>(number)

@Suppress("UNCHECKED_CAST")
private fun <T : TimeUnit> TimeInterval<T>.negate() = TimeInterval<T>(-value)

fun YearMonthDay.plusDays(dayInterval: TimeInterval<DayUnit>): YearMonthDay {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.setToDay(this)
    // add carries into the month and year, so 2024-01-31 plus 1 gives 2024-02-01. Negative values
    // step backwards.
    calendar.add(DAY_OF_MONTH, dayInterval.value)
    return calendar.fromCalendar()
}

fun YearMonthDay.minusDays(dayInterval: TimeInterval<DayUnit>): YearMonthDay {
    return plusDays(dayInterval.negate())
}

fun YearMonth.plusMonths(monthInterval: TimeInterval<MonthUnit>): YearMonth {
    // Counts months on one absolute scale. For 2024-12 plus 1, m = 24301, which gives year 2025
    // and month 1.
    val m = year * 12 + month + monthInterval.value

    var year = m / 12
    var month = m - year * 12

    // An exact multiple of 12 means December of the previous year. For 2024-12 plus 0, m = 24300
    // gives 2025 and month 0, which is corrected to 2024-12.
    if (month == 0) {
        month = 12
        year -= 1
    }

    return YearMonth(year, month)
}

fun YearMonth.monthsBetween(other: YearMonth): TimeInterval<MonthUnit> {
    // The result is this minus other, positive when this month is later. For 2024-02 against
    // 2023-11, 12 - 9 = 3.
    val m = ((year - other.year) * 12) + (month - other.month)

    return monthsOf(m)
}

fun YearMonth.minusMonths(monthInterval: TimeInterval<MonthUnit>): YearMonth {
    return this.plusMonths(monthInterval.negate())
}

fun currentYearMonth(): YearMonth {
    return yearMonthAt(System.currentTimeMillis())
}

fun yearMonthAt(timeMillis: Long): YearMonth {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.timeInMillis = timeMillis
    // MONTH is zero-based, hence + 1.
    return YearMonth(calendar[YEAR], calendar[MONTH] + 1)
}

fun today(): YearMonthDay {
    return dateAt(System.currentTimeMillis())
}

fun dateAt(timeMillis: Long): YearMonthDay {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.timeInMillis = timeMillis
    return YearMonthDay(calendar[YEAR], calendar[MONTH] + 1, calendar[DAY_OF_MONTH])
}

fun YearMonth.firstDayOf(): YearMonthDay {
    return YearMonthDay(year, month, 1)
}

fun YearMonth.lastDayOf(): YearMonthDay {
    return YearMonthDay(year, month, daysInMonth())
}

// Maps a zero-based grid index to a day; indices outside the month spill into the neighbouring months.
fun YearMonth.gridDay(i: Int): YearMonthDay {
    val daysInMonth = daysInMonth()
    return when {
        // Negative i counts back from day 1, so -1 gives the previous month's last day. Past the
        // end, i equal to daysInMonth gives the next month's first day.
        i < 0 -> this.firstDayOf().plusDays(daysOf(i))
        i >= daysInMonth -> this.lastDayOf().plusDays(daysOf(i - this.daysInMonth() + 1))
        else -> YearMonthDay(year, month, i + 1)
    }
}


fun YearMonth.weekCount(): Int {
    // Leading cells before the first day, plus the days, plus trailing cells up to Saturday always
    // sum to a multiple of 7. A 31-day month starting Wednesday (3) and ending Friday (5) gives (3
    // + 31 + 1) / 7 = 5 weeks.
    return (this.firstWeekdayIndex() + this.daysInMonth() + (6 - this.lastWeekdayIndex())) / 7
}

fun YearMonth.firstWeekdayIndex(): Int {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.setToDay(this.firstDayOf())
    return calendar.weekdayIndex()
}

fun YearMonth.lastWeekdayIndex(): Int {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.setToDay(this.lastDayOf())
    return calendar.weekdayIndex()
}

// Does nothing.
@Suppress("UNUSED_PARAMETER")
fun monthNoOp(month: YearMonth) {}

fun YearMonth.daysInMonth(): Int {
    val calendar = calendarThreadLocal.get() ?: throw RuntimeException("calendarThreadLocal.get is null")
    calendar.setToMonth(this)
    // Setting day 1 makes getActualMaximum report this month's length, such as 29 for February
    // 2024.
    return calendar.getActualMaximum(DAY_OF_MONTH)
}

private fun Calendar.setToMonth(month: YearMonth) { set(month.year, month.month - 1, 1) }
private fun Calendar.setToDay(day: YearMonthDay) { set(day.year, day.month - 1, day.date) }
/**
 * Maps Sunday to 0 through Saturday to 6.
 */
private fun Calendar.weekdayIndex() = this[DAY_OF_WEEK] - 1

fun Calendar.fromCalendar(): YearMonthDay {
    return YearMonthDay(this[YEAR], this[MONTH] + 1, this[DAY_OF_MONTH])
}
