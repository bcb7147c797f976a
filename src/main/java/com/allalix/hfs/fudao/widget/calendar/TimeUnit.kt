/*
 * Memberless marker interface, which DayUnit and MonthUnit implement here.
 */
package com.allalix.hfs.fudao.widget.calendar

interface TimeUnit
