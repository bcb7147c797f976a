/*
 * Copies the lesson name of a playback result onto each of its playbacks, in place.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo

/**
 * 填充名称
 */
internal object LessonRepositoryGetReplayLessonsClosure : (HfsResult<PlaybackInfo>) -> Unit {
    override fun invoke(result: HfsResult<PlaybackInfo>) {
        // When lessonName is null, toString() gives the text "null", and that text is what gets
        // copied.
        val name = result.data?.lessonName.toString()
        result.data?.playbacks?.forEach { it.name = name }
    }

}
