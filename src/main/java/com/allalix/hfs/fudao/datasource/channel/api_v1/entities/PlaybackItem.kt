/*
 * Carries one lesson playback record, with a default for every constructor field, plus mutable
 * state for a list row; getItemType returns listItemType, so a multi-item adapter picks the row
 * layout from whatever value the caller sets.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class PlaybackItem(val sessionId: String = "",
                        var type: LessonType? = LessonType.QA,
                        val studentId: String = "",
                        val studentName: String = "",
                        val teacherId: String = "",
                        val teacherFamilyName: String = "",
                        val startTime: Long = 0,
                        val endTime: Long = 0,
                        var url: String = "",
                        val imageUrl: String = "",
                        var status: CPlaybackStatus = CPlaybackStatus.LESSON_NOT_EXIST,
                        var playbackUrl: String = "",
                        var studentJudgementScore: Float = 0.0f,
                        var studentJudgementComment: String = "",
                        var teacherJudgementScore: Float = 0.0f,
                        var teacherJudgementComment: String = "",
                        val lessonId: String = "",
                        val lessonName: String = "",
                        val teacherAvatar: String = "",
                        val subject: SubjectEnum = SubjectEnum.CHINESE,
                        val subjectText: String = "") : MultiItemEntity, Serializable {

    /**
     * Body fields such as this are left out of equals, hashCode and copy; it starts at 0 until the
     * caller sets it.
     */
    var listItemType = 0

    override fun getItemType(): Int = listItemType

    @Volatile
    var name = ""

    var itemDateType = ""

    var isFirstShowDate = true

}
