/*
 * Holds one timetable lesson that pairs a teacher with a student, with its timing, order and
 * subject, and implements java.io.Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every property has a default, so building one with no arguments gives empty strings, zero times
 * and order, CHINESE as the subject, and null lesson type and online status. follower is the only
 * var, and data-class equals and hashCode include it, so reassigning it changes both.
 */
data class TimeTableLesson(val key: String = "", //	主键
                           val lessonType: LessonType? = null, val startTime: Long = 0, //课程上课开始时间时间戳
                           val endTime: Long = 0, val order: Int = 0, //课程顺序
                           val subject: SubjectEnum = SubjectEnum.CHINESE, val teacherId: String = "",
                           val teacherAvatar: String = "",
                           val teacherFamilyName: String = "",
                           val teacherOnlineStatus: TeacherOnlineStatus? = null, //老师在线状态
                           val teacherUsername: String = "",
                           val studentId: String = "",
                           val studentName: String = "",
                           val avatar: String = "",
                           var follower: Follower = Follower(),
                           val studentUsername: String = ""


) : Serializable
