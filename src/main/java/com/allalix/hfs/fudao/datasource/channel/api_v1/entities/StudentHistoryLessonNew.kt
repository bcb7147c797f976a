/*
 * Serializable record of one past lesson: teacher, student, subject, sessions, homework and
 * scores; every constructor value has a default, so an empty call builds an instance.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudentHistoryLessonNew(
        val teacherInfo: LessonTeacherInfo = LessonTeacherInfo(),//老师
        val studentInfo: LessonStudentInfo = LessonStudentInfo(),//学生
        val lessonType: LessonType = LessonType.FORMAL, //课程类型
        val subject: SubjectEnum = SubjectEnum.CHINESE, //学科
        val lessonId: String = "",
        val startTime: Long = 0L,
        val sessionsInfo: List<LessonSessionsInfo> = listOf(),
        val homework: LessonHomework = LessonHomework(),
        val accuracy: Double = 0.0,
        val countOfTeaching: Int = 0,
        val countOfTeacherPraise: Int = 0,
        val isPlaybackReady: Boolean = false,
        val isFdReportReady: Boolean = false,
        val name: String = "",
        val order: Int = 1
        ): Serializable {
    /**
     * Java serialization skips this field and runs no initializers, so a restored copy holds null,
     * not UNDOWNLOAD; body properties also stay out of equals and copy.
     */
    @Transient
    var state = LessonDownloadStatus.UNDOWNLOAD
    @Transient
    var currentProgress: Int = 0
}
