/*
 * Holds the basic facts of one class session as a Serializable data class.
 */
package com.allalix.fudao.api.fudao

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import java.io.Serializable

/**
 * Only the five constructor values take part in equals, hashCode, toString and copy; the four
 * mutable body properties are left out and keep their defaults in any copy.
 */
data class ClassBasicInfo(val studentId: String = "",
                          val teacherId: String = "",
                          val startTime: Long = 0L,
                          val endTime: Long = 0L,
                          val lessonType: LessonType = LessonType.FORMAL) : Serializable {
    var subject = SubjectEnum.MATHEMATICS
    var lessonName = "课程"
    var teacherFamilyName = "老师"
    var lessonToken = ""
}
