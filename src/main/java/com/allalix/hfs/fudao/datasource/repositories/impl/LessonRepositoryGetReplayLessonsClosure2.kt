package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo

// Copies the lesson name onto every playback item of the result.
internal object LessonRepositoryGetReplayLessonsClosure2 : (HfsResult<PlaybackInfo>) -> Unit {
    override fun invoke(it: HfsResult<PlaybackInfo>) {
        val lessonName = it.data?.lessonName
        // A null lesson name becomes the text "null" on each item, since toString is called on a
        // nullable value.
        it.data?.playbacks?.forEach { item -> item.name = lessonName.toString() }
    }
}
