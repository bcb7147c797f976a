/*
 * Groups the v2 timetable entries of a result by the calendar day of each startTime, into a map
 * from YearMonthDay to that day's entries in arrival order.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.hfs.fudao.widget.calendar.toYearMonthDay
import java.util.Date

internal object LessonRepositoryGetCalenderLessonsV2Closure : (HfsResult<List<TimeTableInfo>>) -> Map<YearMonthDay, List<TimeTableInfo>> {
    override fun invoke(result: HfsResult<List<TimeTableInfo>>): Map<YearMonthDay, List<TimeTableInfo>> {
        //1 .按天分组
        val map = mutableMapOf<YearMonthDay, MutableList<TimeTableInfo>>()
        // Null data yields an empty map.
        for (item in result.data ?: emptyList()) {
            // Date reads startTime as epoch milliseconds, and toYearMonthDay turns that into the
            // key.
            val date = Date(item.startTime).toYearMonthDay()
            // The first entry for a day creates its list, and later entries for that day append to
            // it.
            val list = map[date] ?: mutableListOf()
            list.add(item)
            map[date] = list
        }
        return map
    }
}
