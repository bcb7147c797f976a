/*
 * Holds appointment-booking state: a list of chosen appointment classes, a three-part timetable,
 * and the bound teacher, class config, update time and start time type.
 */
package com.allalix.hfs.fudao.datasource.channel.cache

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StartTimeType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

interface AppointmentClassCache {

    /**
     * Exposed as a MutableList, so callers can change it directly as well as through the add and
     * remove methods.
     */
    val appointmentClasses: MutableList<AppointmentClassInfo>

    fun addAppointmentClass(appointmentClassInfo: AppointmentClassInfo)

    fun removeAppointmentClass(appointmentClassInfo: AppointmentClassInfo)

    fun clearAppointments()

    /**
     * The Triple holds teacher timetable classes, then lessons keyed by day, then free times keyed
     * by string. This is the same order saveTimetable takes them.
     */
    fun getTimetable(): Triple<List<TeacherTimeTableClass>, Map<YearMonthDay, MutableList<TimeTableLesson>>, Map<String, MutableList<FreeTimeInfo>>>

    fun saveTimetable(teacherTimetableClasses: List<TeacherTimeTableClass>, lessons: Map<YearMonthDay, MutableList<TimeTableLesson>>, freeTimeInfos: Map<String, MutableList<FreeTimeInfo>>)

    var teacherInfo: BindTeacherInfo

    var classConfig: ClassConfig

    var updateTime: Long

    var startTimeType: StartTimeType

}
