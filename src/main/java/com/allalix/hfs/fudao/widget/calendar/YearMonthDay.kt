/*
 * Serializable day value whose data-class equality drives note lookups and selection and today
 * matches.
 */
package com.allalix.hfs.fudao.widget.calendar

import java.io.Serializable

data class YearMonthDay(val year: Int, val month: Int, val date: Int) : Serializable
