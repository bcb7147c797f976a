/*
 * Holds one lesson's report: its name, subject, teacher's family name, order, attend date and
 * counts of questions, praises and rewards.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Only name and teacherFamilyName lack defaults, so callers must always supply them.
 */
data class LessonReportInfo(
        val name: String,
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        val teacherFamilyName: String,
        val lessonOrder: Int = 0,
        val attendDate: Long = 0,
        val questionCount: Int = 0,
        val teacherPraiseCount: Int = 0,
        val studentRewardCount: Int = 0
) : Serializable
