/*
 * Callback that MonthView invokes with the tapped day and its displayed month.
 */
package com.allalix.hfs.fudao.widget.calendar

interface OnClickDayListener {
    fun onDayClick(yearMonthDay: YearMonthDay, yearMonth: YearMonth)
}
