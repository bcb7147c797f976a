/*
 * Holds one homework entry and works out its state on every read by comparing the end, answer and
 * judgement millisecond timestamps with the current clock.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 作业项
 */
data class HomeworkItem(
        val id: String = "",
        val name: String = "",
        val createTime: Long = 0,
        val endTime: Long = 0,
        val intro: String = "",
        val questionNum: Int = 0,
        val subject: SubjectEnum = SubjectEnum.CHINESE,
        val type: HomeworkCategory = HomeworkCategory.FILE,
        val homeworkPostTime: Long = 0,
        val homeworkAnswerTime: Long = 0,
        val homeworkJudgementTime: Long = 0,
        var checkedHomeworkClickTime:Long=0L

) : Serializable {

    /**
     * 结束时间小于当前时间 已过期
     */
    val homeworkType: HomeworkType get() {
        // An answered homework is never expired, even past endTime, while an unanswered item with
        // the default endTime of 0 always reads as expired.
        return if (this.endTime <= System.currentTimeMillis() && this.homeworkAnswerTime <= 0) {
            HomeworkType.HAVE_EXPIRED
        } else {
            if (this.homeworkAnswerTime <= 0) {
                HomeworkType.TO_DO_HOMEWORK
            } else if (this.homeworkJudgementTime <= 0) {
                // Answered but not yet judged; the judgement time is only checked once an answer
                // exists.
                HomeworkType.NOT_CORRECT
            } else if (this.homeworkJudgementTime > 0) {
                HomeworkType.VIEW_REPORT
            } else {
                HomeworkType.TO_DO_HOMEWORK
            }
        }
    }

}
