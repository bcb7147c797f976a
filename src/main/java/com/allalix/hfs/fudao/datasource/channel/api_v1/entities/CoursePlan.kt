package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 课程的全部章节
 */
data class CoursePlan(
        /**
         * 课程id
         */
        val courseId: String = "",
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        val lessons: List<CourseLesson> = emptyList()
) : Serializable
