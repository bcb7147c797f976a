/*
 * Holds one lesson homework entry with its category, timestamps and a mutable click time, plus a
 * state field kept out of serialization.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonHomework(val id: String = "", val intro: String = "",
                          val type: HomeworkCategory = HomeworkCategory.QUESTION,
                          val postTime: Long = 0L, val answerTime: Long = 0L, val judgeTime: Long = 0L, val endTime: Long = 0L,
                          val name: String = "", var checkedHomeworkClickTime: Long = 0) : Serializable {

    @Transient
    var homeworkState: HomeworkState = HomeworkState.NO_HOMEWORK
}
