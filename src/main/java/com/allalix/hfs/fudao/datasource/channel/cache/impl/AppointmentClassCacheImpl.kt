/*
 * Keeps appointment-booking state in memory only, in plain fields with no persistence.
 * saveTimetable replaces the three timetable parts together, and getTimetable reads them back as
 * one Triple. clearAppointments resets every field to its starting value, except that the teacher
 * info becomes an empty BindTeacherInfo.
 */
package com.allalix.hfs.fudao.datasource.channel.cache.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClOrAlConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.EcrConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StartTimeType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay

class AppointmentClassCacheImpl : AppointmentClassCache {
    /**
     * Because this is lateinit, reading teacherInfo before it is set or before clearAppointments
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var currentTeacherInfo: BindTeacherInfo
    override var teacherInfo: BindTeacherInfo
        get() = currentTeacherInfo
        set(teacherInfo) {
            currentTeacherInfo = teacherInfo
        }
    private var studentTimetable: Map<YearMonthDay, MutableList<TimeTableLesson>> = emptyMap()
    private var teacherTimetableClasses: List<TeacherTimeTableClass> = emptyList()
    private var freeTimeInfos: Map<String, MutableList<FreeTimeInfo>> = emptyMap()


    /**
     * One list instance for the object's whole life. clearAppointments empties it instead of
     * replacing it, so callers that hold the list see the change.
     */
    override val appointmentClasses: MutableList<AppointmentClassInfo> = mutableListOf()

    override fun addAppointmentClass(appointmentClassInfo: AppointmentClassInfo) {
        appointmentClasses.add(appointmentClassInfo)
    }

    /**
     * Removes the first element equal to the argument and does nothing if none matches.
     * addAppointmentClass allows duplicates.
     */
    override fun removeAppointmentClass(appointmentClassInfo: AppointmentClassInfo) {
        appointmentClasses.remove(appointmentClassInfo)
    }

    override fun clearAppointments() {
        currentTeacherInfo = BindTeacherInfo()
        studentTimetable = emptyMap()
        teacherTimetableClasses = emptyList()
        freeTimeInfos = emptyMap()
        startTimeType = StartTimeType.INTEGRAL
        classConfig = ClassConfig(EcrConfig(120, 120), ClOrAlConfig(360), ClOrAlConfig(1440))
        updateTime = System.currentTimeMillis()
        appointmentClasses.clear()
    }


    override fun getTimetable() = Triple(teacherTimetableClasses, studentTimetable, freeTimeInfos)

    /**
     * Keeps the given list and maps by reference, so later changes to the caller's MutableList
     * values show up in getTimetable.
     */
    override fun saveTimetable(teacherTimetableClasses: List<TeacherTimeTableClass>, lessons: Map<YearMonthDay, MutableList<TimeTableLesson>>, freeTimeInfos: Map<String, MutableList<FreeTimeInfo>>) {
        studentTimetable = lessons
        this.freeTimeInfos = freeTimeInfos
        this.teacherTimetableClasses = teacherTimetableClasses
    }

    /**
     * Uses the same values as the reset in clearAppointments, so the two must be changed together.
     */
    override var classConfig: ClassConfig = ClassConfig(EcrConfig(120, 120), ClOrAlConfig(360), ClOrAlConfig(1440))

    override var updateTime: Long = System.currentTimeMillis()

    override var startTimeType = StartTimeType.INTEGRAL
}
