/*
 * Holds one lesson of a course plan (its teacher, status, period, start and end times, and
 * practice and playback flags) and builds the text shown for it on screen. The two display
 * properties read status, period and startTime on each access, so they always match the current
 * values. canDoPractice is @Transient, so Java serialization skips it and it comes back false, yet
 * its getter still reports true for a HAD_DONE lesson.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.io.Serializable
import java.util.Date

/**
 * 课程信息:
 * 1. 老师 数据
 * 2. 课程的状态，是否上过，是否出了报告等等
 * 3. 课程的时间信息
 */
data class CourseLesson(
        val period: Int = 0
        /**
         * 老师
         */
        , override val teacher: HfsTeacher = HfsTeacher()
        , override val lessonId: String = ""
        , override val status: LessonStatus = LessonStatus.NOT_DONE
        , override val name: String = ""
        , override val startTime: Long = 0
        , override val endTime: Long = 0
        /**
         * 是否有了新的报告
         */
        , override val newReportFlag: String=""

        /**
         * 预习作业是否答题了
         */
        , val isPrePracticesAnswered: Boolean = false
        /**
         * 课后作业是否答题了
         */
        , val isPostPracticesAnswered: Boolean = false
        /**
         * 回放是否准备好了
         */
        , val isPlaybackReady: Boolean = false
)
    : BaseLesson()
        , Serializable
{

    /**
     * 是否可以做练习；已上过的课程总是可以
     */
    @Transient
    var canDoPractice: Boolean = false
        get() = if (this.status == LessonStatus.HAD_DONE) true else field


    /**
     * 展示在主页上的课时文案
     */
    val displayLessonTimes: String
        get() {
            // Only HAD_DONE counts as actual hours; every other status is shown as planned. With
            // period 3, HAD_DONE gives "实际3课时" and NOT_DONE gives "计划3课时".
            return if (this@CourseLesson.status == LessonStatus.HAD_DONE) {
                "实际${this@CourseLesson.period}课时"
            } else {
                "计划${this@CourseLesson.period}课时"
            }
        }

    // 有时间时展示日期和课时，否则只展示课时
    val displayTimeAndLessonTime: String
        get() = if (this.hasTime) {
            "${Date(this@CourseLesson.startTime).formatDate("yyyy-MM-dd")}  " + "${this@CourseLesson.period}课时"
        } else {
            "${this@CourseLesson.period}课时"
        }
}
