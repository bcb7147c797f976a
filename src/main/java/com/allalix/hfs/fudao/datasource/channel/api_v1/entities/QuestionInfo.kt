/*
 * Holds one submission (one question per session) with its source, detail, student answers and
 * teacher grading, and derives display values from them. pictureFrom picks which detailInfo field
 * supplies correctAnswer and which label questionTypeDes returns. For courseware and HFS sources,
 * the question style also refines the label. Each derived value is recomputed from the constructor
 * values on every access.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 题目信息
 */

data class QuestionInfo(
        /**
         * 提交（一个问题算一次提交）id
         */
        val sessionId: String = "",
        val pictureFrom: PictureFrom = PictureFrom.COURSEWARE_KB,
        val detailInfo: DetailInfo = DetailInfo(),
        /**
         * 学生答案（客观题只有一个）
         */
        val studentAnswer: List<String> = emptyList(),
        /**
         * 批改老师
         */
        val teacherMark: String = "",
        /**
         * 老师评分
         */
        val teacherScore: Int? = null,
        /**
         * 解决开始时间
         */
        val sessionSrartOffset: Long = 0L,
        /**
         * 解决结束时间
         */
        val sessionEndOffset: Long = 0L

): Serializable {
        /**
         * Divides the teacher score by 5 as a float, so a score of 4 gives 0.8; an unscored
         * question (null) gives 0.
         */
        val questionAccuracy: Float
                get() = teacherScore?.let { it / 5f } ?: 0f

        /**
         * Each source reads its own answer field and joins the entries with commas; any other
         * source returns the no-answer placeholder.
         */
        val correctAnswer: String
                get() = when (pictureFrom) {
                        PictureFrom.COURSEWARE_KB -> detailInfo.kbCorrectAnswer.run {
                                // Flattens the nested KB answer lists into item contents, skipping
                                // empty inner lists, so [[A,B],[C]] becomes "A,B,C".
                                flatMap { subAnswer -> subAnswer.flatMap { item -> item.takeUnless { it.isEmpty() }?.map { it.content } ?: listOf() } }.joinToString(",")
                        }
                        PictureFrom.COURSEWARE_SELF_UPLOAD -> detailInfo.customCorrectAnswer.joinToString(",")
                        PictureFrom.HFS -> detailInfo.answer.joinToString(",")
                        else -> "暂无答案"
                }
        /**
         * Has no else branch, so adding a PictureFrom or QuestionStyle constant will not compile
         * until it is handled here.
         */
        val questionTypeDes: String
                get() = when (pictureFrom) {
                        PictureFrom.COURSEWARE_KB -> {
                                // Single and multiple choice both get the objective label; only
                                // SUBJECTIVE differs.
                                when (detailInfo.style) {
                                        QuestionStyle.SINGLE_CHOICE -> "在线讲义-客观题"
                                        QuestionStyle.SUBJECTIVE -> "在线讲义-主观题"
                                        QuestionStyle.MULTI_CHOICE -> "在线讲义-客观题"
                                }
                        }
                        PictureFrom.COURSEWARE_SELF_UPLOAD -> {
                                when (detailInfo.style) {
                                        QuestionStyle.SINGLE_CHOICE -> "在线讲义-客观题"
                                        QuestionStyle.SUBJECTIVE -> "在线讲义-主观题"
                                        QuestionStyle.MULTI_CHOICE -> "在线讲义-客观题"
                                }
                        }
                        PictureFrom.COURSEWARE_CARD -> "知识卡片"
                        PictureFrom.COMMON -> "普通图片"
                        // HFS questions get the same exam-question label whatever their style.
                        PictureFrom.HFS -> {
                                when (detailInfo.style) {
                                        QuestionStyle.SINGLE_CHOICE -> "在线讲义-试卷题目"
                                        QuestionStyle.SUBJECTIVE -> "在线讲义-试卷题目"
                                        QuestionStyle.MULTI_CHOICE -> "在线讲义-试卷题目"
                                }
                        }
                        PictureFrom.EXAM_KNOWLEDGE -> "考法知识点"
                }
}
