/*
 * Holds an integer count whose unbounded type parameter tags its unit.
 */
package com.allalix.hfs.fudao.widget.calendar

class TimeInterval<TimeUnit>(val value: Int)
