package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @description 课堂Token信息
 */
data class ClassroomToken(
        val token: String,
        val lessonName: String = "课程",
        val lessonSubject: SubjectEnum = SubjectEnum.MATHEMATICS,
        val teacherFamilyName: String
) : Serializable
