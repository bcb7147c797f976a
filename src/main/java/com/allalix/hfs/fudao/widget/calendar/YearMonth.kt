/*
 * Year-month key for notesByMonth and for the month that MonthView shows. equals and hashCode use
 * only year and month, so year 10, month 3 hashes to 313.
 */
package com.allalix.hfs.fudao.widget.calendar

import java.io.Serializable

data class YearMonth(val year: Int, val month: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as YearMonth
        if (year != other.year) return false
        return month == other.month
    }

    override fun hashCode(): Int {
        return year * 31 + month
    }
}
