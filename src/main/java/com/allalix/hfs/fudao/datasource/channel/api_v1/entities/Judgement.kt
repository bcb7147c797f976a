package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * @param teacherInfoId 课评中老师的id
 * @param lessonType 课程类型
 * @param studentJudgementScore 课评中学生的评分
 * @param studentJudgementComment 课评中学生的评论
 * @param teacherJudgementScore 课评中老师的评分
 * @param teacherJudgementComment 课评中老师的评论
 */
data class Judgement(val lessonType: LessonType? = null, val teacherInfoId: String? = null,
                     val studentJudgementScore: Float? = null, val studentJudgementComment: String? = null,
                     val teacherJudgementScore: Float? = null, val teacherJudgementComment: String? = null) : Serializable
