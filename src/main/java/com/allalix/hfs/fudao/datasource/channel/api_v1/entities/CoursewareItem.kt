/*
 * Describes one courseware entry and its owning student; every field has a default, so the class
 * can be built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CoursewareItem(
        val id: String = "",
        val studentId: String = "",
        val studentUsername: String = "",
        val name: String = "", // 课件名称
        val subject: SubjectEnum? = null, // 课件学科
        val time: Long = 0, // 创建课件时间
        val studyPhase: FdGrade? = null,     //学段
        val subjectText: String = "",
        val gradeText: String = ""
) : Serializable
