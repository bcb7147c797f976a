/*
 * Groups the timetable lessons of a result by the calendar day of each startTime. It returns a map
 * from YearMonthDay to that day's lessons, kept in the order they arrived.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import java.util.Date

internal object LessonRepositoryGetCalenderLessonsClosure : (HfsResult<List<TimeTableLesson>>) -> Map<YearMonthDay, List<TimeTableLesson>> {
    override fun invoke(result: HfsResult<List<TimeTableLesson>>): Map<YearMonthDay, List<TimeTableLesson>> {
        //按天分组
        val map = mutableMapOf<YearMonthDay, MutableList<TimeTableLesson>>()
        // Null data yields an empty map.
        for (item in result.data ?: emptyList()) {
            // Date reads startTime as epoch milliseconds, and toYearMonthDay turns that into the
            // map key.
            val date = Date(item.startTime).toYearMonthDay()
            // The first lesson seen for a day creates its list, and later lessons for that day are
            // appended to it.
            val list = map[date] ?: mutableListOf()
            list.add(item)
            map[date] = list
        }
        return map
    }
}
