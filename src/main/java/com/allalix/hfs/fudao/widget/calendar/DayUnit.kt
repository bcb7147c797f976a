/*
 * TimeUnit marker for days that has no members and can serve as a TimeInterval type argument.
 */
package com.allalix.hfs.fudao.widget.calendar

class DayUnit : TimeUnit
